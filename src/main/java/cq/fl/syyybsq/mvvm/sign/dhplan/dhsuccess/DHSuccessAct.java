/*
 * Shows the result of a redemption. initView reads a JSON string from the launching intent's
 * "dhJson" extra, parses it into a DHBean and fills the image, name and CDKEY views, while
 * initData wires the close, copy and contact buttons. The parsed dhBean is the state the click
 * handlers share, so copy and contact do nothing when the extra was empty or could not be parsed.
 */
package cq.fl.syyybsq.mvvm.sign.dhplan.dhsuccess;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalmebex.libcore.bean.DHBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.databinding.ActivityTaskDhSuccessBinding;

import app.util.ClipboardUtil;
import app.util.ImageLoader;
import app.util.JsonUtils;
import app.util.AppUtils;

//兑换成功界面
@Route(path = "/app/ROUTER_ACT_DH_SUCCESS")
public class DHSuccessAct extends BaseNewMVVMActivity<ActivityTaskDhSuccessBinding, DHSuccessActVM> {


    /**
     * Null until initView parses a non-empty extra; both click handlers check for null before
     * using it.
     */
    public DHBean dhBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_dh_success;
    }


    //开始执行
    @Override
    public void initData() {
        binding.closeView.setOnClickListener(this::closePage);    //关闭
        binding.copyView.setOnClickListener(this::copyCdkey);     //复制cdkey
        binding.contactView.setOnClickListener(this::contactService);   //联系客服

    }


    @Override
    public void initView() {
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String dhJson = getIntent().getStringExtra("dhJson");

        if (!AppUtils.isEmpty2(dhJson)) {

            dhBean = JsonUtils.fromJson(dhJson, DHBean.class);                //解析兑换信息
            if (dhBean != null) {
                //初始化
                ImageLoader.loadImageWithPlaceholder(    //加载图片
                        this, dhBean.getImage(), binding.ivImage,
                        2131100054
                );


                // An empty name is shown as an empty string.
                binding.tvName.setText(AppUtils.isEmpty2(dhBean.getName()) ? "" : dhBean.getName());    //名称
                // String concatenation turns the cdkey into text whatever its type.
                binding.tvCdkey.setText("" + dhBean.getCdkey());                               //CDKEY

            }


        }


    }


    //关闭
    private void closePage(View v) {
        finish();
    }

    //复制cdkey
    private void copyCdkey(View v) {
        if (dhBean != null) {
            // Copies the same text that tvCdkey displays.
            ClipboardUtil.copyText(this, "" + dhBean.getCdkey());
        }

    }

    //联系客服
    private void contactService(View v) {
        if (dhBean != null) {
            // Opens the support URL carried in the bean, passing "联系客服" as both remaining
            // arguments.
            AppUtils.openWebPage(dhBean.getKfurl(), "联系客服", "联系客服");
        }
    }


}
