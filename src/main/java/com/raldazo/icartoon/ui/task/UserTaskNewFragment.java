/*
 * Shows one page of user tasks in a RecyclerView, taking its task list, title and page position
 * from the arguments bundle filled by newInstance. initView reads those arguments, builds the
 * adapter, and hands it the title and, when present, the list. refreshData later swaps in a new
 * list. The adapter exists only after initView, so refreshData must not be called before it.
 */
package com.raldazo.icartoon.ui.task;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.TaskDataBean;
import com.raldazo.icartoon.ui.adapter.UserTaskNewAdapter;

import java.io.Serializable;
import java.util.List;

public class UserTaskNewFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private UserTaskNewAdapter adapter;
    private List<TaskDataBean.TaskBean> list;
    private String title;
    private int position;

    /**
     * The list is stored as a Serializable, so the List implementation passed in must be
     * serializable or this cast throws ClassCastException.
     */
    public static UserTaskNewFragment newInstance(List<TaskDataBean.TaskBean> list, String title, int position) {
        UserTaskNewFragment newFragment = new UserTaskNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_bean", (Serializable) list);
        bundle.putString("intent_title", title);
        bundle.putInt("position", position);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_user_task_new);
        ButterKnife.bind(context);
        // Without arguments, title, list and position keep their defaults of null, null and 0.
        if (getArguments() != null) {
            // A value of an unexpected type throws at its cast and is only logged. Fields read
            // before the failure keep their new values, and the rest keep their defaults.
            try {
                title = getArguments().getString("intent_title");
                list = (List<TaskDataBean.TaskBean>) getArguments().getSerializable("intent_bean");
                position = getArguments().getInt("position", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter = new UserTaskNewAdapter(recyclerView, (BaseActivity) getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerFix(context));
        adapter.setTitle(title);
        // The footer is set only together with a list, so a missing list leaves the adapter with
        // neither.
        if (list != null) {
            adapter.setList(list);
            adapter.setFooter("");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Unlike initView, this does not set the footer again; it only replaces the stored list and
     * the adapter's list.
     */
    public void refreshData(List<TaskDataBean.TaskBean> list) {
        this.list = list;
        adapter.setList(list);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Appends the one-based page number to the base name. For example, position 0 gives the base
     * name followed by 1, so each page reports a distinct name.
     */
    @Override
    public String getClassName() {
        return super.getClassName() + (position + 1);
    }
}
