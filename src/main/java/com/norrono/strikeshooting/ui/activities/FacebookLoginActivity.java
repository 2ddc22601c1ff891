/*
 * Abstract base activity that signs the user in to Facebook, turns the Graph "/me" response into a
 * UserFacebook and posts feed stories through a web dialog. In the shown code, LoginTask is
 * started only by shareFeed, when no session is open. Its network check reaches LoginHandler,
 * which calls loginToFacebook. That method either opens the session, whose status callback then
 * calls fetchUserInfo, or fetches the profile directly when the session is already open.
 * MeRequestCallback parses the response with parseFbUser, stores it in user and calls the
 * subclass's onLoginComplete. The user and retryCount fields are shared with those helper classes.
 */
package com.norrono.strikeshooting.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.norrono.libs.util.Logger;
import com.norrono.libs.util.ProgressHelper;
import com.norrono.strikeshooting.R;
import com.norrono.strikeshooting.common.util.ToastManager;
import com.norrono.strikeshooting.purchase.UserFacebook;
import com.norrono.strikeshooting.ui.activities.base.BaseActivity;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.WebDialog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity that logs in to Facebook, fetches the user's profile and
 * shares feed posts.
 */
@SuppressLint("HandlerLeak")
public abstract class FacebookLoginActivity extends BaseActivity {
	// the permissions are used by Facebook for asking users.
	public static final List<String> READ_PERMISSIONS = Arrays.asList("email",
			"user_about_me", "user_photos", "user_birthday");

	/**
	 * LoginTask sends these two codes and LoginHandler switches on them, so they must stay
	 * distinct from each other and from any other message sent to handler.
	 */
	static final int MSG_LOGIN_SUCCESS = 156;
	static final int MSG_LOGIN_FAILURE = 157;
	private UiLifecycleHelper uiHelper;
	/**
	 * MeRequestCallback writes the parsed profile here. A non-empty Facebook id means login has
	 * already finished, and loginToFacebook then returns early.
	 */
	UserFacebook user;
	/**
	 * MeRequestCallback re-requests the profile only while this is 0, so a failed fetch is retried
	 * once.
	 */
	int retryCount = 0;
	private WebDialog shareDialog;
	/**
	 * Field initializers run before onCreate, so this callback already exists when onCreate hands
	 * it to UiLifecycleHelper. The same instance is also used by Session.openActiveSession.
	 */
	private Session.StatusCallback statusCallback = new SessionStatusCallback(this);
	/**
	 * handler message from task.
	 */
	protected Handler handler = new LoginHandler(this);

	/**
	 * fetch user info depend on User Object
	 */
	void fetchUserInfo() {
		if (user != null && TextUtils.isEmpty(user.getFbUserId())) {
			onLoginComplete(user);
		} else {
			// The reply is handled later by MeRequestCallback. It keeps this same session so that
			// parseFbUser can copy the session's access token.
			Session session = Session.getActiveSession();
			Bundle params = new Bundle();
			params.putString("fields", "id,name,picture,locale,email,birthday,gender");
			MeRequestCallback meCallback = new MeRequestCallback(this, session);
			Request meRequest = new Request(session, "/me", params,
					HttpMethod.GET, meCallback);
			Request.executeBatchAsync(meRequest);
		}
	}

	/**
	 * Login to app by using Facebook
	 */
	void loginToFacebook() {
		// A user with a Facebook id is already logged in, so the only thing left to do is dismiss
		// the progress shown by LoginTask.
		if (user != null && !TextUtils.isEmpty(user.getFbUserId())) {
			ProgressHelper.dismissProgress();
			return;
		}
		Session session = Session.getActiveSession();
		if (session != null) {
			// A session that is neither opened nor closed is opened for read, asking for
			// READ_PERMISSIONS, with single sign-on falling back to the web login.
			if (!session.isOpened() && !session.isClosed()) {
				Session.OpenRequest openRequest = new Session.OpenRequest(this);
				if (openRequest != null) {
					openRequest.setDefaultAudience(SessionDefaultAudience.EVERYONE);
					openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
					openRequest.setPermissions(READ_PERMISSIONS);
					session.openForRead(openRequest);
				}
			}else if (session.isOpened()) {
				try {
					fetchUserInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				// A closed session is not reopened here; a new active session is opened with the
				// login UI allowed, and it reports to statusCallback.
				Session.openActiveSession(this, true, statusCallback);
			}
		}
	}

	/**
	 * showing toast if cannot connect to network
	 */
	void showConnectFailure() {
		// Ends the progress dialog started in LoginTask.onPreExecute before the toast reports that
		// the network check failed.
		ProgressHelper.dismissProgress();
		ToastManager.getInstance(this).show(R.string.not_connect);
	}

	/**
	 * parsing user info from JSON
	 * 
	 * @param jObj
	 *            user info by JSONObject
	 * @param session
	 *            facebook session
	 * @return user info
	 */
	protected UserFacebook parseFbUser(JSONObject jObj, Session session) {
		// Null input gives null. Otherwise a UserFacebook is returned even when a JSONException
		// stops filling it partway, so callers test the Facebook id rather than null.
		if (jObj == null)
			return null;
		UserFacebook userFb = new UserFacebook();
		try {
			// optString gives an empty string when "id" is absent, and both username and the
			// fallback email are derived from it.
			String userId = jObj.optString("id");
			String username = userId;
			if (jObj.has("username"))
				username = jObj.getString("username");
			String fullname = jObj.optString("name");
			String email = userId + "@facebook.com";
			if (jObj.has("email")) {
				email = jObj.getString("email");
			}

			String gender = jObj.optString("gender");
			// Slashes are stripped, so a value in the form MM/DD/YYYY is stored as MMDDYYYY.
			String birthday = jObj.optString("birthday").replace("/", "");
			String userImagePath = "";
			String silhouette = "";
			if (jObj.has("picture")) {
				JSONObject userPicObj = jObj.getJSONObject("picture");
				JSONObject pictureData = userPicObj.optJSONObject("data");
				userImagePath = pictureData.optString("url");
				silhouette = pictureData.optString("is_silhouette");
			}
			// Only "true" and "false" are mapped, to "1" and "0". Any other value, including the
			// empty string when there is no picture, is kept as it is.
			if (silhouette.equals("true")) {
				silhouette = "1";
			} else if (silhouette.equals("false")) {
				silhouette = "0";
			}

			userFb.setSilhouette(silhouette);
			userFb.setProductionId("");
			userFb.setProductionVersion("");
			userFb.setBirthday(birthday);
			userFb.setCountryIso("VN");
			userFb.setEmail(email);
			userFb.setFbUserId(userId);
			userFb.setFullname(fullname);
			// 1 male; 2 female
			if (gender.equalsIgnoreCase("male")) {
				userFb.setGender("1");
			} else {
				userFb.setGender("2");
			}
			userFb.setPassword("xxx");
			userFb.setUserGroupId("2");
			userFb.setUserImage(userImagePath);
			userFb.setUserName(username);
			userFb.setPhoneNumber("0999999999");
			// The access token is copied only when a session was passed in; otherwise it is left
			// unset.
			if (session != null)
				userFb.setAccessToken(session.getAccessToken());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.logInfo("========================>userFb: " + userFb);
		return userFb;

	}

	/**
	 * notify to user that login is completed
	 * 
	 * @param user
	 *            user's info
	 */
	protected abstract void onLoginComplete(UserFacebook user);

	/**
	 * sharing a feed post to facebook
	 * 
	 * @param name
	 *            name of shown
	 * @param caption
	 *            caption of the post
	 * @param description
	 *            description of the post
	 * @param link
	 *            link
	 * @param picture
	 *            picture of the post
	 */
	protected void shareFeed(String name, String caption, String description,
			String link, String picture) {
		// The params are built before the session check but are used only when a session is open.
		Bundle params = new Bundle();
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);

		Session session = Session.getActiveSession();
		// Posting needs an open session. Without one, LoginTask checks the network and, through
		// handler, starts the login flow instead.
		if (session != null && session.isOpened()) {

			// Both branches build a fresh feed dialog, so each call carries the current params and
			// the current active session.
			if (shareDialog == null) {
				shareDialog = new WebDialog(this, "", R.style.FullHeightDialog);
				shareDialog = (new WebDialog.FeedDialogBuilder(this,
						Session.getActiveSession(), params)).build();
				
			}else {
				shareDialog = (new WebDialog.FeedDialogBuilder(this,
						Session.getActiveSession(), params)).build();
			}
			// ShareDialogListener turns the dialog's result into onShareSuccess or onShareFailure.
			shareDialog.setOnCompleteListener(new ShareDialogListener(this));
			shareDialog.getWindow().getAttributes().windowAnimations = R.style.FullHeightDialog;
			if (!shareDialog.isShowing()) {
				shareDialog.show();
			}

		} else {
			new LoginTask(this, this, handler).execute(new Void[0]);
		}
	}

	/**
	 * Notify to user that sharing to facebook successfully
	 */
	protected void onShareSuccess() {

	}

	/**
	 * Notify to user that sharing to facebook failure
	 */
	protected void onShareFailure() {

	}

	/**
	 * sets the current user
	 * 
	 * @param user
	 *            user's info
	 */
	public void setUser(UserFacebook user) {
		this.user = user;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to uiHelper, which passes it on to the Facebook session so that a
		// login shown in another activity can finish.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every other lifecycle override forwards to uiHelper, so none of them may run before this
		// assignment.
		uiHelper = new UiLifecycleHelper(this, statusCallback);
		uiHelper.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
		// Each destroy closes the active session and clears its token information, so a later
		// login cannot reuse it.
		Session session = Session.getActiveSession();		
		if (session != null) {
			session.closeAndClearTokenInformation();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}
}
