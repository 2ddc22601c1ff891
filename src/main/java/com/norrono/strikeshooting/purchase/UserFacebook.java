/*
 * Serializable bag of user profile and login data (ids, names, contact details, credentials and
 * image data), all held as Strings. Each of the fifteen fields has a setter, but only fbUserId has
 * a getter; the rest can be read back only through toString. Callers fill an instance field by
 * field through the setters, in any order, since no setter depends on another.
 */
package com.norrono.strikeshooting.purchase;

import java.io.Serializable;

public class UserFacebook implements Serializable {
	private static UserFacebook instance;
	static {
		instance = new UserFacebook();

	}

	private String phoneNumber;
	private String countryIso;
	private String accessToken;
	private String fbUserId;
	private String productionId;
	private String productionVersion;
	private String userName;
	private String fullname;
	private String birthday;
	private String password;
	private String email;
	private String gender;
	private String userGroupId;
	private String userImage;
	/**
	 * Holds the silhouette flag as text rather than a boolean; toString prints it under
	 * is_silhouette.
	 */
	private String silhouette;

	public UserFacebook() {
		super();
	}

	public String getFbUserId() {
		return fbUserId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * The parameter is named facebookId but it sets fbUserId, the one field that also has a
	 * getter.
	 */
	public void setFbUserId(String facebookId) {
		this.fbUserId = facebookId;
	}

	public void setProductionId(String productionId) {
		this.productionId = productionId;
	}

	public void setProductionVersion(String productionVersion) {
		this.productionVersion = productionVersion;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCountryIso(String countryIso) {
		this.countryIso = countryIso;
	}

	public void setUserGroupId(String userGroupId) {
		this.userGroupId = userGroupId;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setSilhouette(String silhouette) {
		this.silhouette = silhouette;
	}

	@Override
	public String toString() {
		// Labels use snake_case keys rather than the field names, e.g. fbUserId prints as
		// fb_user_id and countryIso as country_iso; fields never set print as null.
		return "UserFacebook [fb_user_id=" + fbUserId + ", production_id=" + productionId + ", production_version=" + productionVersion + ", user_name=" + userName + ", fullname=" + fullname + ", password=" + password
				+ ", email=" + email + ", gender=" + gender + ", birthday=" + birthday + ", country_iso=" + countryIso + ", user_group_id=" + userGroupId + ", user_image=" + userImage + ", phone_number=" + phoneNumber
				+ ", access_token=" + accessToken + ", is_silhouette=" + silhouette + "]";
	}

}
