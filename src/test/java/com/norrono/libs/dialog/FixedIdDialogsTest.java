/*
 * Robolectric test that shows a ConfirmDialog and a TermsDialog on a bare Activity and checks
 * their views. The message and title views are read through R ids, but the accept button is found
 * through ViewIds, so the test fails if the two sets of ids do not match.
 */
package com.norrono.libs.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.norrono.libs.res.ViewIds;
import com.norrono.strikeshooting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dialogs of libs/ address their layouts and views by the fixed ids in libs/res, which must be
 * the ids aapt gives the resources.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedIdDialogsTest {

    @Test
    public void dialogsInflateTheirLayoutsByFixedIds() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A one-element array lets the anonymous subclass record the dialog that onAccept
        // receives.
        final Dialog[] accepted = new Dialog[1];
        ConfirmDialog confirm = new ConfirmDialog(activity, "Leave?") {
            @Override
            public void onAccept(Dialog dialog) {
                accepted[0] = dialog;
            }

            @Override
            public void onCancel(Dialog dialog) {
            }
        };
        confirm.show();
        assertEquals("Leave?", ((TextView) confirm.findViewById(R.id.tvMessage)).getText().toString());
        // Clicking btnAccept must call onAccept with this same dialog, which is checked by
        // identity.
        confirm.findViewById(ViewIds.btnAccept).performClick();
        assertSame(confirm, accepted[0]);

        TermsDialog terms = new TermsDialog(activity, "Guide", "How to play");
        terms.show();
        assertEquals("Guide", ((TextView) terms.findViewById(R.id.tvTermOfUseTitle)).getText().toString());
        assertEquals("How to play", ((TextView) terms.findViewById(R.id.tvTermOfUseMessage)).getText().toString());
    }
}
