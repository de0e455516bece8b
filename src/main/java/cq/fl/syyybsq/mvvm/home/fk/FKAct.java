/*
 * Shows a fixed list of four voice presets in a vertical list, and may play a rewarded video ad
 * when an item is tapped. initView sets up the toolbar and calls initAdapter, which builds the
 * adapter and fills it with presets. The adapter's item callback calls showRecordDialog, which
 * checks the ad and membership flags in AppUtils before asking AdHelper to show the video. The
 * toolbar's right text is wired in initData to route to the "my copies" screen.
 */
package cq.fl.syyybsq.mvvm.home.fk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmebex.libcore.bean.GridItemBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.HomeFKAdapter;
import cq.fl.syyybsq.databinding.ActivityFkBinding;

import app.util.AppUtils;

import ads.AdHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ROUTER_ACT_FK")
public class FKAct extends BaseNewMVVMActivity<ActivityFkBinding, FKActVM> {

    /**
     * Created in initAdapter. It stays null until initView has run.
     */
    public HomeFKAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fk;
    }

    @Override
    public void initData() {
        binding.toolBar.rightText.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/ROUTER_ACT_MY_FK").navigation();
        });
    }

    @Override
    public void initView() {
        applyStatusBarPadding(binding.toolBar.title, true);
        binding.toolBar.title.setText("声音复刻");
        binding.toolBar.rightText.setVisibility(View.VISIBLE);
        binding.toolBar.rightText.setText("我的复刻");

        initAdapter();
    }

    public final void initAdapter() {
        // The adapter reports a boolean for the tapped item, and it is passed straight through to
        // showRecordDialog.
        adapter = new HomeFKAdapter(type -> {
            showRecordDialog(type);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setAdapter(adapter);

        // The presets are built in code, not loaded from storage. Each one holds an avatar
        // drawable, a display name and a one-line description.
        List<GridItemBean> list = new ArrayList<>();
        list.add(new GridItemBean(R.mipmap.img_fk_head_xj, "小贾", "搞怪风趣的幽默女声，接地气又极具感染力"));
        list.add(new GridItemBean(R.mipmap.img_fk_head_lyy, "懒洋洋", "呆萌可爱懒洋洋的奶气声音"));
        list.add(new GridItemBean(R.mipmap.img_fk_head_xhm, "小海绵", "欢快愉悦高亢的独特男声"));
        list.add(new GridItemBean(R.mipmap.img_fk_head_ww, "五五", "个性有辨识度的男声"));
        adapter.setList(list);
    }

    private void showRecordDialog(boolean type) {
        // The ad is skipped when ads are off or the user is a VIP. Otherwise it is shown only to
        // free users.
        if (!AppUtils.isShowAd() || AppUtils.isVipUser()) {
            return;
        }

        if (!AppUtils.isFreeUser()) {
            return;
        }

        // Which ad code id is used depends on whether the CSJ flag is on. The result callback
        // ignores the outcome.
        String codeId = AppUtils.isCsjEnabled() ? "YOUR_AD_CODE_ID_1" : "YOUR_AD_CODE_ID_2";
        AdHelper.ensureInitThenShowVideo(this, codeId, result -> {});
    }
}
