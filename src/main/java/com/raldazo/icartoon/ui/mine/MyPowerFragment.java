/*
 * Shows five fixed cards twice: as a horizontal tab strip and as a vertical list. Both adapters
 * are fed the same list, which is built locally with no request. initView must run before
 * initData, because initData hands the list to the adapters created in initView.
 */
package com.raldazo.icartoon.ui.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.canyinghao.canrecyclerview.HorizontalDividerItemDecoration;
import com.canyinghao.canrecyclerview.LinearLayoutManagerFix;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseFragment;
import com.raldazo.icartoon.model.MyPowerBean;
import com.raldazo.icartoon.ui.adapter.MyPowerAdapter;
import com.raldazo.icartoon.ui.adapter.MyPowerTabAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 *我得能力fragment
 */
public class MyPowerFragment extends BaseFragment {
    @BindView(R.id.recycler_tab)
    RecyclerView recyclerTab;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MyPowerAdapter adapter;
    private LinearLayoutManager layoutManager;

    private MyPowerTabAdapter tabAdapter;
    private LinearLayoutManager tabLayoutManager;
    private List<MyPowerBean> list;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_power);

        adapter = new MyPowerAdapter(recycler);
        layoutManager = new LinearLayoutManagerFix(context);
        recycler.setLayoutManager(layoutManager);
        // Color 0 is fully transparent, so the divider acts as a 10-dimen gap between items with
        // no visible line.
        recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).color(0).size((int)getResources().getDimension(R.dimen.dimen_10)).build());
        recycler.setAdapter(adapter);

        tabAdapter = new MyPowerTabAdapter(recyclerTab);
        tabLayoutManager = new LinearLayoutManagerFix(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerTab.setLayoutManager(tabLayoutManager);
        recyclerTab.setAdapter(tabAdapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both adapters receive the same list instance.
        list=initCard();
        adapter.setList(list);
        tabAdapter.setList(list);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {

    }

    /**
     * Each card's type is its index in this array. For example, "打折卡" gets type 1, so reordering
     * or inserting names changes the types.
     */
    private String[] cardNames={"净化卡","打折卡","免费卡","贵宾卡","翻倍卡"};
    private List<MyPowerBean> initCard(){
        List<MyPowerBean> list=new ArrayList<>();
        for (int i = 0; i < cardNames.length; i++) {
            MyPowerBean bean=new MyPowerBean();
            bean.name=cardNames[i];
            bean.type=i;
            list.add(bean);
        }
        return list;
    }

}
