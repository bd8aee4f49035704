/*
 * Robolectric tests of the emergency contact screen, reached through openEmergency from home via
 * the user panel and Settings. The first registers a contacts provider holding one contact and
 * grants READ_CONTACTS. It taps choose, takes the contact row's result from the contacts screen
 * and hands it back to the emergency screen by hand. It then submits, confirms and checks the
 * number on the server account. The second types a landline number and expects the refusal text on
 * this screen, no dialog of its own, and no number stored.
 */
package com.sybetor.electrombile.messages;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.contacts.ContactsActivity;
import com.sybetor.electrombile.mvp.emergency.EmergencyActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static com.sybetor.electrombile.messages.Screens.click;
import static com.sybetor.electrombile.messages.Screens.row;
import static com.sybetor.electrombile.messages.Screens.waitFor;
import static com.sybetor.electrombile.messages.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The emergency contact, from Settings, picked from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    /**
     * Started before and stopped after each test, so the account edits of one test do not reach
     * the next.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Screens.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits for tv_setting because the user panel is not laid out at once; each hop then follows
     * the screen the tap started.
     */
    static EmergencyActivity openEmergency() throws Exception {
        HomePageV2Activity home = Screens.home();
        home.findViewById(R.id.ib_user).performClick();
        waitFor(() -> home.findViewById(R.id.tv_setting) != null);
        home.findViewById(R.id.tv_setting).performClick();
        SettingsActivity settings = Screens.next(home, SettingsActivity.class);
        settings.findViewById(R.id.sb_emergency_contact).performClick();
        return Screens.next(settings, EmergencyActivity.class);
    }

    @Test
    public void contactPickedFromThePhoneIsSavedOnTheServer() throws Exception {
        // Registers the provider under the contacts authority so the app's contact queries reach
        // it; this must come before addContact, whose inserts go through the same resolver.
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        addContact("李四", "+86 139 1234 5678");
        // Granted before the screen opens, so reading contacts needs no runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        EmergencyActivity emergency = openEmergency();
        emergency.findViewById(R.id.ib_choose).performClick();
        // Peeking reads the for-result request without taking it off the queue; its intent is kept
        // to match the result to this request later.
        ShadowActivity.IntentForResult pick = shadowOf(emergency).peekNextStartedActivityForResult();
        ContactsActivity contacts = Screens.next(emergency, ContactsActivity.class);
        waitForText(contacts, "李四");
        row((RecyclerView) contacts.findViewById(R.id.mRecyclerView), "李四").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        // Robolectric does not pass the result from one screen to another here, so it is delivered
        // to the emergency screen's onActivityResult against the original request.
        shadowOf(emergency).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        // The stored number is trimmed to the bare mobile number: "+86 139 1234 5678" loses the
        // +86 prefix and the spaces and becomes 13912345678.
        assertEquals("13912345678", ((EditText) emergency.findViewById(R.id.et_contact)).getText().toString());

        click(emergency, "提交");
        // The submit asks for confirmation in a MaterialDialog; the cast fails if the latest
        // dialog is anything else.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(emergency::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(emergency).getResultCode());
        // The number must reach the server account, not only the screen.
        assertEquals("13912345678", server.account(Screens.PHONE).getString("otherPhone"));
    }

    @Test
    public void aNumberThatIsNotAMobileIsRefused() throws Exception {
        // No provider or permission is set up here; the number is typed straight into the field.
        EmergencyActivity emergency = openEmergency();
        ((EditText) emergency.findViewById(R.id.et_contact)).setText("0755-1234567");
        click(emergency, "提交");
        waitForText(emergency, "手机号格式不正确");
        // Only this screen's dialogs count: a late load of an earlier screen may show its own.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog's context may wrap the activity, so its base context is the one compared
            // with this screen.
            assertNotSame(emergency, ((ContextWrapper) dialog.getContext()).getBaseContext());
        }
        // The refused number was not stored on the server account.
        assertEquals("", server.account(Screens.PHONE).getString("otherPhone"));
    }

    /**
     * Inserts a raw contact, then links two data rows to its id: a structured name and a phone
     * number, stored exactly as given, spaces and prefix included. parseId throws if the insert
     * returns no URI.
     */
    private static void addContact(String name, String phone) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues rawRow = new ContentValues();
        rawRow.put(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY, name);
        Uri raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, rawRow);
        long id = ContentUris.parseId(raw);
        ContentValues nameRow = new ContentValues();
        nameRow.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        nameRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        nameRow.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, nameRow);
        ContentValues phoneRow = new ContentValues();
        phoneRow.put(ContactsContract.Data.RAW_CONTACT_ID, id);
        phoneRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phoneRow.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        resolver.insert(ContactsContract.Data.CONTENT_URI, phoneRow);
    }
}
