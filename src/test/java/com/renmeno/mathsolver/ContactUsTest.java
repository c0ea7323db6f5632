/*
 * Checks the contact form: a filled form starts a mail intent wrapped in a chooser, and an empty
 * field stops the send with a toast that names it. JUnit makes a new instance per test, so the
 * field initializer gives each test a fresh activity. Fields are filled through Screens.type, and
 * send() taps Send and returns the toast that the tap raised, or null.
 */
package com.renmeno.mathsolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

	/**
	 * Built once per test instance with setup(), so the activity is created, started and resumed
	 * before any field is typed into.
	 */
	private final ContactUs form = Robolectric.buildActivity(ContactUs.class).setup().get();

	private String send() {
		// Clearing the recorded toasts first means a null result proves this click raised no
		// toast, rather than showing one left from an earlier click.
		ShadowToast.reset();
		form.findViewById(R.id.sendBtn).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void fullFormStartsTheMailChooser() {
		Screens.type(form, R.id.yourEmail, "ann@example.org");
		Screens.type(form, R.id.theSubject, "Hello");
		Screens.type(form, R.id.theBody, "Nice app");

		// No toast means every field passed its check, so the next started activity must be the
		// chooser; the send intent itself rides in the chooser's EXTRA_INTENT extra.
		assertNull(send());
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send your mail in:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@app-mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body is sent with a blank line and a From line holding the typed address appended to
		// it.
		assertEquals("Nice app\n\nFrom: ann@example.org", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void firstEmptyFieldIsNamedAndNothingStarts() {
		Screens.type(form, R.id.theBody, "Nice app");
		// Only the body is filled here, so the email field is the first empty one and is the one
		// named.
		assertEquals("Email field is empty!", send());

		Screens.type(form, R.id.yourEmail, "ann@example.org");
		// A subject of spaces alone is refused as empty, just like a field with nothing in it.
		Screens.type(form, R.id.theSubject, "   ");
		assertEquals("Subject field is empty!", send());

		Screens.type(form, R.id.theSubject, "Hello");
		Screens.type(form, R.id.theBody, "");
		assertEquals("Main body field is empty!", send());
		// None of the three refused clicks started an activity.
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
