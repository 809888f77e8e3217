/*
 * Drives AgreementPoint through Robolectric in three flows: first launch with the policy link and
 * agree button, a relaunch with consent and subscription already stored, and the two-press exit.
 * Started activities are read from the application shadow's queue, so each getNextStartedActivity
 * takes the oldest start not yet read.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import static com.dorrolin.airpodsbattery.pods.airdots.airbuds.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPointTest {
    @Test
    public void linkOpensThePolicyAndAgreeOpensTheSubscriptionScreen() {
        AgreementPoint agreement = Robolectric.buildActivity(AgreementPoint.class).setup().get();
        // idle lets the consent form flow finish before its log line is checked.
        idle();
        assertTrue(logged("UmpFlow", "UMP_FORM_COMPLETE screen=AgreementPoint"));

        TextView link = agreement.findViewById(R.id.ppLink);
        assertEquals(agreement.getString(R.string.privacy_policy_label), link.getText().toString());
        // Exactly one underline span covers the link text.
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), UnderlineSpan.class).length);
        assertEquals(ContextCompat.getColor(agreement, R.color.firebasecolor), link.getCurrentTextColor());
        link.performClick();
        // The link click starts a view intent for the policy address.
        Intent policy = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/policy/", policy.getDataString());

        // Agree stores consent, starts SubscriptionScreen with from_app_start, and finishes, which
        // SubscriptionScreen.close relies on when it opens the main menu.
        agreement.findViewById(R.id.accepted).performClick();
        assertTrue(prefs().getBoolean("consent", false));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(SubscriptionScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_app_start", false));
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void savedConsentGoesOnAtOnceToTheMenuOfASubscriber() {
        // With both consent and sub stored, setup alone must start MainMenu and finish, with no
        // click or idle needed.
        prefs().edit().putBoolean("consent", true).putBoolean("sub", true).commit();
        AgreementPoint agreement = Robolectric.buildActivity(AgreementPoint.class).setup().get();
        assertEquals(MainMenu.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void secondBackExits() {
        AgreementPoint agreement = Robolectric.buildActivity(AgreementPoint.class).setup().get();
        // The first back press only shows press_again_to_exit and keeps the activity; the second
        // finishes it.
        agreement.onBackPressed();
        assertFalse(agreement.isFinishing());
        assertEquals(agreement.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        agreement.onBackPressed();
        assertTrue(agreement.isFinishing());
    }
}
