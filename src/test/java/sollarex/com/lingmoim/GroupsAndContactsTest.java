/*
 * Tests the group list, the new-group form, the contact list and the add-contact form. Each is
 * seeded through direct API calls before its screen is opened. Lists are awaited until their
 * adapter holds the expected count, and they are laid out when their rows must be clicked. The
 * last test makes every API call answer 401, to check that each screen shows the server's refusal
 * and stays open.
 */
package sollarex.com.lingmoim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import sollarex.com.lingmoim.objects.AddContactRO;
import sollarex.com.lingmoim.objects.AddGroupRO;
import sollarex.com.lingmoim.objects.GroupObjectNO;
import sollarex.com.lingmoim.objects.MemberObjectNO;

/**
 * Group chats, a new group, contacts and adding a contact.
 */
public class GroupsAndContactsTest extends TestSupport {

    /** Signs in a user with the given contacts; returns the user's token. */
    static String signInWithContacts(String username, String... contacts) throws Exception {
        String token = signIn(username);
        for (String contact : contacts) {
            register(contact);
            // Each contact is registered before it is added, and the add must report success or
            // the test stops here.
            assertTrue(api().AddContact(token, new AddContactRO(contact)).execute().body().getStatus());
        }
        return token;
    }

    static ListView loadedList(Activity activity, int id, int count) throws InterruptedException {
        ListView list = activity.findViewById(id);
        // Waits for the exact count, so a list that still holds its old rows does not pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Lays the list's rows out, so they can be clicked. */
    static void layOut(ListView list) {
        // Without measure and layout, the list has no child views and getChildAt returns null.
        list.measure(480, 2000);
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void groupsAreListedAndAPickedOneOpensItsChat() throws Exception {
        String token = signInWithContacts("gus", "gwen");
        // With one contact, entry 0 is that contact's user id, used as the group's only invited
        // member.
        int gwen = api().GetContacts(token).execute().body().getData().get(0).getUserId();
        api().AddGroup(token, new AddGroupRO("Family", new Integer[]{gwen})).execute();
        api().AddGroup(token, new AddGroupRO("Work", new Integer[]{gwen})).execute();

        GroupActivity groups = start(GroupActivity.class);
        ListView list = loadedList(groups, R.id.lv_groups, 2);
        // Groups appear in creation order, so row 1 is the second group added.
        assertEquals("Work", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        assertEquals(ChatActivity.class.getName(), nextScreen(groups));
        assertEquals("Work", storage().getGroup().getGroupName());
    }

    @Test
    public void addButtonOpensNewGroupAndTheListReloadsOnReturn() throws Exception {
        String token = signInWithContacts("hal", "hope");
        GroupActivity groups = start(GroupActivity.class);
        loadedList(groups, R.id.lv_groups, 0);
        click(groups, R.id.btn_add);
        // The add button starts the new-group screen for a result; returning RESULT_OK below must
        // reload the list and show the group added through the API in the meantime.
        ShadowActivity.IntentForResult request = shadowOf(groups).getNextStartedActivityForResult();
        assertEquals(AddGroupActivity.class.getName(), request.intent.getComponent().getClassName());

        int hope = api().GetContacts(token).execute().body().getData().get(0).getUserId();
        api().AddGroup(token, new AddGroupRO("Friends", new Integer[]{hope})).execute();
        shadowOf(groups).receiveResult(request.intent, Activity.RESULT_OK, null);
        loadedList(groups, R.id.lv_groups, 1);
    }

    @Test
    public void newGroupChecksItsFieldsAndSendsTheTickedContacts() throws Exception {
        String token = signInWithContacts("ida", "ivan", "iris");
        AddGroupActivity add = start(AddGroupActivity.class);
        ListView list = loadedList(add, R.id.lv_contacts, 2);
        layOut(list);

        // The name is checked before the contacts, and each is refused by a toast without a
        // request.
        click(add, R.id.btn_save);
        assertEquals("Please enter group name.", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_group_name, "Trip");
        click(add, R.id.btn_save);
        assertEquals("Please select at least 1 contact.", ShadowToast.getTextOfLatestToast());

        CheckBox ivan = (CheckBox) list.getChildAt(0);
        CheckBox iris = (CheckBox) list.getChildAt(1);
        assertEquals("iris", iris.getText().toString());
        // Clicking the second contact twice unticks it, so only the first is sent; the server adds
        // the creator, so the sorted members are the creator and the first contact.
        ivan.performClick();
        iris.performClick();
        iris.performClick();
        click(add, R.id.btn_save);
        waitForToast("Group created");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The new group is read back as the first entry of type "groups".
        GroupObjectNO trip = api().GetGroups(token, "groups").execute().body().getData().get(0);
        assertEquals("Trip", trip.getGroupName());
        String[] members = trip.getMembers().stream().map(MemberObjectNO::getUsername).sorted().toArray(String[]::new);
        assertEquals(Arrays.asList("ida", "ivan"), Arrays.asList(members));
    }

    @Test
    public void contactsAreListedPickedAndRemoved() throws Exception {
        signInWithContacts("jon", "jade", "joy");
        ContactsActivity contacts = start(ContactsActivity.class);
        ListView list = loadedList(contacts, R.id.lv_contacts, 2);
        layOut(list);
        assertEquals("joy", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Picking a contact opens its chat, with the contact's name as the group name.
        shadowOf(list).performItemClick(0);
        assertEquals(ChatActivity.class.getName(), nextScreen(contacts));
        assertEquals("jade", storage().getGroup().getGroupName());

        // The remove icon of row 0 drops the first contact; the list reloads to one row, and the
        // server keeps the second contact.
        click(list.getChildAt(0).findViewById(R.id.iv_remove));
        loadedList(contacts, R.id.lv_contacts, 1);
        assertEquals("joy", api().GetContacts(storage().getToken()).execute().body().getData().get(0).getUsername());

        click(contacts, R.id.btn_add);
        assertEquals(AddContactActivity.class.getName(), nextScreen(contacts));
    }

    @Test
    public void addContactShowsTheRefusalOrAddsAndReturns() throws Exception {
        String token = signIn("kim");
        register("kai");
        AddContactActivity add = start(AddContactActivity.class);
        type(add, R.id.et_contact_name, "ghost");
        click(add, R.id.btn_save);
        waitForToast("Error: User ghost not found");

        type(add, R.id.et_contact_name, "kai");
        click(add, R.id.btn_save);
        waitForToast("Contact added");
        assertTrue(add.isFinishing());
        assertEquals("kai", api().GetContacts(token).execute().body().getData().get(0).getUsername());
    }

    @Test
    public void anErrorStatusFromTheServerIsShown() throws Exception {
        signInWithContacts("lou", "lea");
        ContactsActivity contacts = start(ContactsActivity.class);
        ListView list = loadedList(contacts, R.id.lv_contacts, 1);
        layOut(list);
        AddContactActivity add = start(AddContactActivity.class);
        type(add, R.id.et_contact_name, "lea");

        // While every API call answers 401, loading each list, removing a contact and adding one
        // all show the server's error, and the add screen stays open.
        whileApiAnswers(401, () -> {
            expectToast("Error: " + NO_VALID_RESPONSE, () -> start(GroupActivity.class));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> start(ContactsActivity.class));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> start(AddGroupActivity.class));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> click(list.getChildAt(0).findViewById(R.id.iv_remove)));
            expectToast("Error: " + NO_VALID_RESPONSE, () -> click(add, R.id.btn_save));
        });
        assertFalse(add.isFinishing());
    }
}
