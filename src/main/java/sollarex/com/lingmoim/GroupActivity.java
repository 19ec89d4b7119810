/*
 * Screen listing the user's group chats. onCreate builds a GroupPresenter and asks it for groups;
 * the presenter answers through loadGroups, which keeps the list and shows its names. A tapped row
 * is passed back to the presenter, whose groupSelected callback opens the chat. Returning from
 * AddGroupActivity fetches the list again, so a group made there appears.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;

import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.presenters.GroupPresenter;
import sollarex.com.lingmoim.presenters.IGroupPresenter;
import sollarex.com.lingmoim.views.IGroupView;

/**
 * Lists the user's group chats. Picking one opens its chat, and the add button opens
 * AddGroupActivity.
 */
public class GroupActivity extends Activity implements IGroupView {

    @BindView(R.id.lv_groups)
    public ListView lvGroups;

    private IGroupPresenter presenter;
    /**
     * Starts empty so it is never null; loadGroups replaces it, and row positions index into it.
     */
    private ArrayList<GroupBO> groups = new ArrayList<>();

    /**
     * Request code for AddGroupActivity, which onActivityResult matches on.
     */
    private static final int ACTIVITY_ADD_GROUP = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);

        presenter = new GroupPresenter(this, new LocalStorage(IMApplication.get(this)), NetworkServiceComponent.getAPIService());
        presenter.requestGroups();
    }

    @OnClick(R.id.btn_add)
    public void btnAdd_OnClicked() {
        startActivityForResult(new Intent(this, AddGroupActivity.class), ACTIVITY_ADD_GROUP);
    }

    @Override
    public void loadGroups(ArrayList<GroupBO> groups) {
        this.groups = groups;
        // Names are built in the same order as groups. Row i therefore shows
        // groups.get(i).getGroupName(), and a click at position i maps back to that same group.
        ArrayList<String> names = new ArrayList<>();
        for (GroupBO group : groups) {
            names.add(group.getGroupName());
        }
        lvGroups.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @OnItemClick(R.id.lv_groups)
    public void Groups_OnItemClicked(int pos) {
        presenter.selectGroup(groups.get(pos));
    }

    @Override
    public void groupSelected(GroupBO group) {
        startActivity(new Intent(this, ChatActivity.class));
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this, "Error: " + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so the list is fetched again even when AddGroupActivity
        // was cancelled.
        if (requestCode == ACTIVITY_ADD_GROUP) {
            presenter.requestGroups();
        }
    }
}
