/*
 * Abstract HUD button that tracks a weapon's ammo as magazine and reserve, shows it as a label and
 * persists it in AppPreferences under per-weapon keys. The constructor runs init(), which attaches
 * the label and loads saved counts; shoot() spends a round, saves, and either starts a one-second
 * reload completed by ReloadFinishListener or calls onEmpty; refill() applies purchases. Pistols
 * take their own path: only the magazine is stored and the reserve shows as ∞. Subclasses supply
 * onEmpty and onReload.
 */
package com.norrono.strikeshooting.ui.weapon;

import android.content.Context;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.hud.button.ScaledShape;

import org.andengine.c.f.b_2;

public abstract class WeaponHud extends ScaledShape {
    WeaponType weaponType = WeaponType.DEFAULT;
    int magazine;
    /**
     * Rounds outside the magazine; ReloadFinishListener takes one magazine size from it and refill
     * adds to it.
     */
    int reserve;
    org.andengine.opengl.a.a_2 font;
    org.andengine.opengl.d.e vertexBufferObjectManager;
    private b_2 ammoText;
    /**
     * Cleared by startReload and set again by ReloadFinishListener; shoot() does not check it.
     */
    boolean readyToFire = true;
    Context context;
    /**
     * Set by loadAmmo when both stored counts are 0 or less; shoot() neither reads nor updates it.
     */
    private boolean outOfAmmo;

    /**
     * Latest reload timer; ReloadFinishListener passes it to b when the reload ends.
     */
    org.andengine.b.b.b.b reloadTimer;

    public WeaponHud(float pX, float pY, float pWidth,
                     float pHeight, org.andengine.opengl.c.c.b textureRegion,
                     org.andengine.opengl.d.e vertexBufferObjectManager,
                     org.andengine.opengl.a.a_2 font,
                     WeaponType weaponType, Context context) {
        super(pX, pY, pWidth, pHeight, textureRegion, vertexBufferObjectManager);
        this.font = font;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.weaponType = weaponType;
        this.context = context;
        // init() reads font, vertexBufferObjectManager, weaponType and context, so it must follow
        // their assignment.
        init();
    }

    private void startReload() {
        // Returning while a reload is pending means repeated empty shots never start a second
        // timer.
        if (!readyToFire) {
            return;
        }
        readyToFire = false;
        onReload(false);

        reloadTimer = new org.andengine.b.b.b.b(
                1f,
                new ReloadFinishListener(this));
        a(reloadTimer);
    }

    /**
     * Writes the same keys loadAmmo reads; pistols save only the magazine and return, while every
     * other case reaches both saveInt calls with the keys chosen below.
     */
    private void saveAmmo() {
        String magazineKey = "";
        String reserveKey = "";
        switch (weaponType) {
            case DEFAULT:
                break;
            case RPG: {
                magazineKey = "missile";
            } break;
            case PISTOLS: {
                AppPreferences.getInstance(context).saveInt("pistolsBulletsLeft", magazine);
            }return;
            case AK47: {
                magazineKey = "ak47BulletsLeft";
                reserveKey = "ak47Bullets";
            } break;
            case M8: {
                magazineKey = "w43BulletsLeft";
                reserveKey = "m43Bullets";
            } break;
            case W46: {
                magazineKey = "w46BulletsLeft";
                reserveKey = "w46Bullets";
            }break;
        }
        AppPreferences.getInstance(context).saveInt(magazineKey, magazine);
        AppPreferences.getInstance(context).saveInt(reserveKey, reserve);
    }

    private void init() {
        // Starting values only: loadAmmo replaces both for every weapon type except pistols, which
        // get only the magazine replaced.
        reserve = 200;
        magazine = weaponType.getMagazineSize();
        outOfAmmo = false;
        ammoText = new b_2(0, 0,
                font, magazine + "/" + reserve, 9,
                vertexBufferObjectManager);
        b(ammoText);

        // Runs after ammoText is built, since its label updates skip a null ammoText.
        loadAmmo();
    }

    public abstract void onEmpty();

    /**
     * The label uses the argument for the magazine part and the reserve field, shown as 0 when
     * negative, or ∞ for pistols; e.g. ammo 12 with reserve -5 shows 12/0.
     */
    public void updateAmmoText(int ammo) {
        if (ammoText != null) {
            String magazineLabel = ammo + " / ";
            String reserveLabel = "";
            if (weaponType == WeaponType.PISTOLS) {
                reserveLabel = "\u221E";
                ammoText.a(magazineLabel + reserveLabel);
            } else {
                if (reserve > 0) {
                    reserveLabel = reserve + "";
                } else {
                    reserveLabel = 0 + "";
                }
                ammoText.a(ammo + "/"
                        + reserveLabel);
            }

            // Re-centres the label with a scaled shift left, e.g. i() 120, ammoText.i() 40 and
            // scaleX(10) 10 give x = 60 - 20 - 10 = 30.
            ammoText.a(
                    i() / 2
                            - ammoText.i() / 2
                            - scaleX(10),
                    E() / 2
                            - ammoText.E() / 2);
        }
    }

    /**
     * Does nothing while ammoText is null and saves nothing. Non-missile refills fill the magazine
     * and set reserve to reserve + amount - magazine size, floored at 0, e.g. 20 + 100 - 30 = 90.
     * Missile refills add one RPG magazine size to the magazine, leave reserve unchanged and show
     * 0 as reserve.
     */
    public void refill(int amount, boolean isMissile) {
        if (ammoText != null) {

            int newValue = 0;
            if (!isMissile) {
                magazine = weaponType.getMagazineSize();
                // pick from reserve
                newValue = reserve + amount - weaponType.getMagazineSize();
                setReserve(newValue > 0 ? newValue : 0);
                int value = newValue > 0 ? newValue : 0;
                ammoText.a(magazine + "/"
                        + value);
            } else {
                magazine +=  WeaponType.RPG.getMagazineSize();

                ammoText.a(magazine + "/" + 0);
            }

            ammoText.a(
                    i() / 2
                            - ammoText.i() / 2
                            - scaleX(10),
                    E() / 2
                            - ammoText.E() / 2);
        }
    }

    /**
     * Only the type changes; counts and label stay until loadAmmo or another update runs.
     */
    public void setWeaponType(WeaponType type) {
        weaponType = type;
    }

    public abstract void onReload(boolean isDone);

    /**
     * Pistols decrement while above 0 and start the reload on the shot that reaches 0. Other
     * weapons decrement while rounds remain; a shot on an empty magazine instead starts a reload
     * when reserve is above 0 or calls onEmpty, e.g. 0/60 reloads and 0/0 calls onEmpty. Both
     * paths then redraw and save.
     */
    public void shoot() {

        if (weaponType == WeaponType.PISTOLS) {
            if (magazine > 0) {
                magazine--;
            }

            String magazineLabel = magazine + " / ";
            String reserveLabel = "\u221E";

            ammoText.a(magazineLabel + reserveLabel);

            ammoText.a(
                    i() / 2
                            - ammoText.i() / 2
                            - scaleX(10),
                    E() / 2
                            - ammoText.E() / 2);

            saveAmmo();

            if (magazine <= 0) {
                startReload();
            }
        } else if (ammoText != null) {
            if (magazine > 0) {
                magazine--;

            } else {
                // reload to get more bullets
                if (reserve > 0) {
                    startReload();
                } else {
                    onEmpty();
                }
            }
            String reserveLabel = "";
            if (reserve > 0) {
                reserveLabel = reserve + "";
            } else {
                reserveLabel = 0 + "";
            }
            ammoText.a(magazine + "/"
                    + reserveLabel);

            ammoText.a(
                    i() / 2
                            - ammoText.i() / 2
                            - scaleX(10),
                    E() / 2
                            - ammoText.E() / 2);

            saveAmmo();
        }

    }

    public void setMagazine(int magazine) {
        this.magazine = magazine;
    }

    public void setOutOfAmmo(boolean b) {
        outOfAmmo = b;
    }

    /**
     * Pistols read pistolsBulletsLeft, default 0, update the label and return before the
     * out-of-ammo check and before touching reserve.
     */
    public void loadAmmo() {
        String magazineKey = "";
        String reserveKey = "";

        switch (weaponType) {
            case DEFAULT:
                break;
            case RPG: {
                magazineKey = "missile";
                reserveKey = "";
            } break;

            case PISTOLS: {
                int bullets = AppPreferences.getInstance(context).getInt("pistolsBulletsLeft", 0);
                if (ammoText != null) {
                    String magazineLabel = bullets + " / ";

                    String reserveLabel = "\u221E";
                    ammoText.a(magazineLabel + reserveLabel);

                    ammoText.a(
                            i() / 2
                                    - ammoText.i() / 2
                                    - scaleX(10),
                            E() / 2
                                    - ammoText.E() / 2);
                }
                setMagazine(bullets);
            }
            return;
            case AK47: {
                magazineKey = "ak47BulletsLeft";
                reserveKey = "ak47Bullets";
            } break;
            case M8: {
                magazineKey = "w43BulletsLeft";
                reserveKey = "m43Bullets";
            } break;
            case W46: {
                magazineKey = "w46BulletsLeft";
                reserveKey = "w46Bullets";
            }break;
        }

        int ammo = AppPreferences.getInstance(context).getInt(magazineKey, 0);
        // This local shadows the reserve field until setReserve stores it.
        int reserve = AppPreferences.getInstance(context).getInt(reserveKey, 0);
        // Out of ammo only when both are 0 or less, e.g. 0 and 30 gives false.
        if (ammo <= 0 && reserve <= 0) {
            setOutOfAmmo(true);
        } else {
            setOutOfAmmo(false);
        }
        setReserve(reserve);
        setMagazine(ammo);
        // setReserve comes first because updateAmmoText reads the reserve field.
        updateAmmoText(ammo);
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public WeaponType getWeaponType() {
        return weaponType;
    }

    public boolean isOutOfAmmo() {
        return outOfAmmo;
    }

    public boolean isReadyToFire() {
        return readyToFire;
    }
}
