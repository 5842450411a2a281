/*
 * Clicks each menu button and checks the intent Robolectric records instead of launching the
 * activity.
 */
package com.bellatia.smartdrive;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachButtonOpensItsScreen() {
        main_menu menu = Robolectric.buildActivity(main_menu.class).setup().get();
        assertOpens(menu, R.id.button_test, question.class, null);
        assertOpens(menu, R.id.button_answers, questions_answers.class, null);
        assertOpens(menu, R.id.button_history, history.class, null);
        // The five sign buttons must open test_activity with their category as the Element extra,
        // which comes from each button's tag.
        assertOpens(menu, R.id.button_mandatory, test_activity.class, "Mandatory");
        assertOpens(menu, R.id.button_informatory, test_activity.class, "Informatory");
        assertOpens(menu, R.id.button_cautionary, test_activity.class, "Cautionary");
        assertOpens(menu, R.id.button_hand, test_activity.class, "Hand");
        assertOpens(menu, R.id.button_police, test_activity.class, "Police");
    }

    private static void assertOpens(main_menu menu, int button, Class<?> screen, String element) {
        menu.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // of its own click.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // For the three named screens no extra is put, so the expected value is null.
        assertEquals(element, started.getStringExtra("Element"));
    }
}
