/*
 * Plain Activity base that adds the same music on/off and p pairing as the fragment-based base,
 * and also seeds the player's starting stock in preferences the first time any subclass is
 * created. The btFirstUsingApp flag, true by default, gates the seeding. AK47, M8 and W46 each get
 * a reserve of three times their getBullets() count plus one full count loaded. Pistols get only
 * the loaded count, and the player also gets one missile, one medkit and the first map unlocked.
 */
package com.norrono.strikeshooting.ui.activities.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.norrono.prefs.AppPreferences;
import com.norrono.strikeshooting.common.model.WeaponType;
import com.norrono.strikeshooting.ui.managers.SoundManager;
import com.google.b.a.a.p;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seed the starting inventory on the first launch only.
        if (AppPreferences.getInstance(this).getBoolean("btFirstUsingApp", true)) {
            // Example: if WeaponType.AK47.getBullets() returned 30, ak47Bullets would hold 90 and
            // ak47BulletsLeft 30.
            AppPreferences.getInstance(this).saveInt("ak47Bullets", 3 * WeaponType.AK47.getBullets());
            AppPreferences.getInstance(this).saveInt("ak47BulletsLeft", WeaponType.AK47.getBullets());
            // The M8 counts are stored under the m43Bullets and w43BulletsLeft keys, so code
            // reading them must use exactly these names.
            AppPreferences.getInstance(this).saveInt("m43Bullets", 3 * WeaponType.M8.getBullets());
            AppPreferences.getInstance(this).saveInt("w43BulletsLeft", WeaponType.M8.getBullets());
            AppPreferences.getInstance(this).saveInt("w46Bullets", 3 * WeaponType.W46.getBullets());
            AppPreferences.getInstance(this).saveInt("w46BulletsLeft", WeaponType.W46.getBullets());
            AppPreferences.getInstance(this).saveInt("pistolsBulletsLeft", WeaponType.PISTOLS.getBullets());
            AppPreferences.getInstance(this).saveInt("missile", 1);
            AppPreferences.getInstance(this).saveInt("medkit", 1);
            AppPreferences.getInstance(this).saveBoolean("mapActive1", true);
            // The flag is cleared last, so if the process dies before this line the whole seeding
            // runs again on the next launch and rewrites every value above.
            AppPreferences.getInstance(this).saveBoolean("btFirstUsingApp", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SoundManager.getMusicInstance().setMusicPlaying(this, "audio/bg_audio.mp3", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundManager.getMusicInstance().setMusicPlaying(this, "audio/bg_audio.mp3", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        p.a((Context) this).a(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        p.a((Context) this).b(this);
    }
}
