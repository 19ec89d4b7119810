/*
 * Loads the user's groups and records which one is chosen. requestGroups calls GetGroups with the
 * "groups" selector and the stored token, converts each GroupObjectNO to a GroupBO and passes the
 * list to loadGroups, or reports an error. selectGroup saves the group to storage and then
 * notifies the view.
 */
package sollarex.com.lingmoim.presenters;

import java.util.ArrayList;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.AppConstants;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.ChatGroupNO;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.objects.GroupObjectNO;
import sollarex.com.lingmoim.views.IGroupView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupPresenter implements IGroupPresenter {

    /**
     * All three dependencies are final and fixed by the constructor for the presenter's whole
     * life.
     */
    private final IGroupView view;
    private final IStorage storage;
    private final APIService apiService;

    public GroupPresenter(IGroupView view, IStorage storage, APIService apiService) {
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void requestGroups() {
        apiService.GetGroups(storage.getToken(), "groups").enqueue(new Callback<ChatGroupNO>() {
            @Override
            public void onResponse(Call<ChatGroupNO> call, Response<ChatGroupNO> response) {
                ChatGroupNO r = response.body();
                if (r == null) {
                    view.onError(AppConstants.NO_VALID_RESPONSE);
                } else if (r.getStatus()) {
                    ArrayList<GroupBO> groups = new ArrayList<>();
                    // Server order is kept, and an empty list still reaches loadGroups.
                    for (GroupObjectNO group : r.getData()) {
                        groups.add(new GroupBO(group));
                    }
                    view.loadGroups(groups);
                } else {
                    view.onError(r.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ChatGroupNO> call, Throwable t) {
                view.onError(t.getMessage());
            }
        });
    }

    @Override
    public void selectGroup(GroupBO group) {
        // The group is stored first, so it is already in storage when groupSelected runs.
        storage.setGroup(group);
        view.groupSelected(group);
    }
}
