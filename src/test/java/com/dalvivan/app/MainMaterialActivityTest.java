/*
 * Checks the start screen with no reachable server. With no player stored, the screen shows the
 * intro text and no player name. With a stored player, it shows the newer of two snapshots against
 * the one before. assertCard checks a stat card's value and delta text and returns the value view
 * so callers can also check its color.
 */
package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.activePlayer;
import static com.dalvivan.app.AppTestSupport.findText;
import static com.dalvivan.app.AppTestSupport.snapshot;
import static com.dalvivan.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMaterialActivityTest {

    @Before
    public void noServer() {
        // nothing listens there: a refresh fails at once and leaves the stored snapshots shown
        System.setProperty("api.url", "http://127.0.0.1:1");
    }

    @Test
    public void withoutPlayerShowsTheIntro() {
        Activity activity = Robolectric.setupActivity(MainMaterialActivity.class);
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, activity.getString(R.string.intro_text)));
        assertNull(activity.findViewById(R.id.textViewMainPlayer));
    }

    @Test
    public void showsStoredSnapshotsWithDeltas() {
        activePlayer("Tanker", "500");
        snapshot("500", 1000, 500, 50.0, 1500.0);
        snapshot("500", 1010, 506, 50.5, 1490.25);
        Activity activity = Robolectric.setupActivity(MainMaterialActivity.class);
        // The screen's refresh runs behind a progress dialog, so the cards are read only after it
        // closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("Tanker", ((TextView) activity.findViewById(R.id.textViewMainPlayer)).getText().toString());
        // The header shows 1010 battles as 1k, then the newest win rate and WN8.
        assertEquals("1k / 50.50 / 1490.25", ((TextView) activity.findViewById(R.id.textViewMainBattless)).getText().toString());
        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.layoutStatMain);
        assertCard(cards.getChildAt(0), "1010", "+10");
        assertCard(cards.getChildAt(1), "506", "+6");
        // The win-rate delta has three decimals: 50.50 - 50.00 = +0.500.
        assertCard(cards.getChildAt(3), "50.50", "+0.500");
        // WN8 fell from 1500.00 to 1490.25, a delta of -9.75 drawn in the minus color, while the
        // value itself is drawn in olen_green.
        TextView wn8 = assertCard(cards.getChildAt(13), "1490.25", "-9.75");
        assertEquals(activity.getResources().getColor(R.color.olen_green), wn8.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.minus),
                ((TextView) cards.getChildAt(13).findViewById(R.id.textViewStatDelta)).getCurrentTextColor());
    }

    static TextView assertCard(View card, String value, String delta) {
        TextView valueView = (TextView) card.findViewById(R.id.textViewStatValue);
        assertEquals(value, valueView.getText().toString());
        assertEquals(delta, ((TextView) card.findViewById(R.id.textViewStatDelta)).getText().toString());
        return valueView;
    }
}
