/*
 * Lists the file names found in the assets "skins" folder in a vertical list, one numbered row per
 * name. Tapping a row whose name ends in ".skin" loads that skin through SkinCompatManager, shows
 * a confirmation toast and closes the screen; other rows do nothing.
 */
package com.raldazo.icartoon.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canadapter.CanHolderHelper;
import com.canyinghao.canadapter.CanRVAdapter;
import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.BaseActivity;
import com.raldazo.icartoon.helper.PhoneHelper;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import skin.support.SkinCompatManager;

public class SkinTestActivity extends BaseActivity {
  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.ll_root)
  LinearLayout llRoot;
  @BindView(R.id.tool_bar)
  MyToolBar mToolBar;

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.test_skin_activity);
    ButterKnife.bind(this);
    setToolbar(mToolBar);
    mToolBar.setTextCenter("皮肤包测试");
    recycler.setLayoutManager(new LinearLayoutManager(context));

    List<String> list = new ArrayList<>();
    try {
      // If listing the folder fails, the list stays empty and the adapter shows no rows;
      // Arrays.asList returns a fixed-size list backed by the returned array.
      list = Arrays.asList(context.getAssets().list("skins"));
    } catch (IOException e) {
      e.printStackTrace();
    }

    CanRVAdapter<String> canRVAdapter = new CanRVAdapter<String>(recycler, R.layout.test_item, list) {
      @Override
      protected void setView(CanHolderHelper holderHelper, final int position, final String bean) {
        // Rows are numbered from one: position 0 with name "a.skin" shows "1.a.skin".
        holderHelper.setText(R.id.tv_test, position + 1 + "." + bean);
        holderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Empty names and names without the ".skin" suffix are ignored, so only skin package
            // files can be loaded.
            if (TextUtils.isEmpty(bean))
              return;
            if (!bean.endsWith(".skin"))
              return;
            PhoneHelper.getInstance().show("设置成功");
            // The skin is loaded by its asset file name before the activity finishes.
            SkinCompatManager.getInstance().loadSkin(bean, 0);
            finish();
          }
        });
      }

      @Override
      protected void setItemListener(CanHolderHelper holderHelper) {

      }
    };
    recycler.setAdapter(canRVAdapter);

  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void initListener(Bundle savedInstanceState) {

  }
}
