/*
 * Takes a text and a speaker from a fixed four-item grid, sends them to a remote voice service on
 * a background thread, and saves the returned audio to a new file before opening the success route
 * with text, speaker and path. The copy button trims and checks the text, then checks storage
 * permissions, requesting them behind an explanation popup when missing. startCopy then sends free
 * non-VIP users who have used their first try to the member web page, or starts the upload.
 * uploadAudio parses the reply JSON and saves only on status "success", code "3000" and non-empty
 * data. Every outcome passes through showMessage, which toasts and closes the loading dialog on
 * the main thread.
 */
package cq.fl.syyybsq.mvvm.home.fk.voicefk;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jalmebex.libcore.bean.GridItemBean;
import com.jalmebex.libcore.bean.HSFKBean;
import com.jalmebex.libcore.mvvm.BaseNewMVVMActivity;

import cq.fl.syyybsq.R;
import cq.fl.syyybsq.adapter.home.HomeVoiceFKAdapter;
import cq.fl.syyybsq.databinding.ActivityVoiceFkBinding;

import ads.AdHelper;
import ads.VoiceMapper;
import app.ads.upload.VoiceUploader;
import app.base.AppManager;
import app.config.PermissionConstants;
import app.popup.TipPopper;
import app.util.AppUtils;
import app.util.FileUtil;
import app.util.FileUtil2;
import app.util.JsonUtils;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 声音复刻页（输入文本 + 选择说话人后复刻保存音频）。
 */
@Route(path = "/app/ROUTER_ACT_VOICE_FK")
public class VoiceFKAct extends BaseNewMVVMActivity<ActivityVoiceFkBinding, VoiceFKActVM> {

    // 说话人适配器
    public HomeVoiceFKAdapter adapter;

    // 输入文本、说话人名称
    public String inputText = "";
    /**
     * Title of the chosen speaker; it is mapped to a speaker id for the request and becomes the
     * start of the saved file name.
     */
    public String idName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_fk;
    }

    @Override
    public void initView() {
        // 上页传入的说话人名称
        idName = getIntent().getStringExtra("idName");

        applyStatusBarPadding(binding.toolbarBinding.titleView, true);
        binding.toolbarBinding.titleView.setText("声音复刻");
        binding.toolbarBinding.actionButton.setVisibility(View.VISIBLE);
        binding.toolbarBinding.actionButton.setText("我的复刻");

        setupVoiceList();
    }

    @Override
    public void initData() {
        // 点击仅收起键盘
        binding.backButton.setOnClickListener(this::onBackClick);
        // 我的复刻
        binding.toolbarBinding.actionButton.setOnClickListener(this::onMyCopyClick);
        // 复刻按钮
        binding.copyButton.setOnClickListener(this::onCopyButtonClick);

        // Only the counter is updated; the typed text itself is not cut at 50 here.
        binding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    // The counter caps at the limit, e.g. 12 characters show "12/50" while 60
                    // characters show "50/50".
                    if (charSequence.toString().length() >= 50) {
                        binding.countText.setText("50/50");
                    } else {
                        binding.countText.setText(charSequence.toString().length() + "/50");
                    }
                } else {
                    // A null sequence is shown as an empty input.
                    binding.countText.setText("0/50");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 说话人列表点击：收起键盘并更新选中态。
     */
    private void onVoiceItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
        hideKeyboard();
        // The listener is generic, so the row at position i is cast back to GridItemBean.
        GridItemBean gridItemBean = (GridItemBean) quickAdapter.getData().get(i);
        if (gridItemBean != null) {
            idName = gridItemBean.getTitle();
            // Keeps the grid's highlight in step with the idName sent in the request.
            adapter.setSelectedTitle(idName);
        }
    }

    /**
     * 点击只收起键盘
     */
    private void onBackClick(View view) {
        hideKeyboard();
    }

    /**
     * 我的复刻点击
     */
    private void onMyCopyClick(View view) {
        hideKeyboard();
        ARouter.getInstance().build("/app/ROUTER_ACT_MY_FK").navigation();
    }

    /**
     * 复刻按钮点击：校验输入，已有存储权限则开始复刻，否则先申请权限。
     */
    private void onCopyButtonClick(View view) {
        hideKeyboard();
        // The first check catches an empty field; the second catches whitespace-only input such as
        // "   ", which trims to "".
        if (AppUtils.isEmpty2(binding.inputView.getText()) || AppUtils.nullToEmpty(binding.inputView.getText().toString().trim()).length() <= 0) {
            ToastUtils.showToast("请输入语音内容");
            return;
        }
        // Stored in a field because uploadAudio reads it later on another thread and passes it to
        // the success route.
        inputText = AppUtils.nullToEmpty(binding.inputView.getText().toString().trim());

        // When the storage permissions are already held, no popup or request is shown.
        if (AppUtils.hasPermissions(this, PermissionConstants.STORAGE_PERMISSIONS)) {
            startCopy();
        } else {
            // 权限说明弹窗
            final TipPopper mPopup = new TipPopper(this, "在您使用该功能时，需要您授权同意文件读写权限，主要用于制作保存语音文件。");
            // Explains the request while the system dialog is up and is dismissed in both
            // callbacks.
            mPopup.show();

            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (mPopup != null) {
                                mPopup.dismiss();
                            }
                            // all is false on a partial grant; copying starts once the storage
                            // permissions have been granted, whatever the camera answer.
                            if (all || AppUtils.hasPermissions(VoiceFKAct.this, PermissionConstants.STORAGE_PERMISSIONS)) {
                                // 同意授权
                                startCopy();
                            } else {
                                // Reached when some permissions were granted but storage was not,
                                // so the copy does not start.
                                ToastUtils.showToast("该功能需要文件读写权限");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (mPopup != null) {
                                mPopup.dismiss();
                            }
                            OnPermissionCallback.super.onDenied(permissions, never);
                            // The toast appears only when storage is still missing.
                            if (!AppUtils.hasPermissions(VoiceFKAct.this, PermissionConstants.STORAGE_PERMISSIONS)) {
                                ToastUtils.showToast("权限已永久拒绝访问，该功能需要文件读写权限，请手动开启");
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden before the base class tears the screen down.
        hideKeyboard();
        super.onDestroy();
    }

    /**
     * 开始复刻：非会员且已用过免费次数时引导开通会员，否则在子线程提交复刻请求。
     */
    public final void startCopy() {
        // The flag defaults to true, so a free non-VIP user's first try passes to the upload; it
        // is set to false only after a successful save in uploadAudio.
        if (AppUtils.isFreeUser() && !AppUtils.isVipUser() && !AppManager.getInstance().getPrefs().getBoolean("IS_FIRST_USED_FK", true)) {
            ToastUtils.showToast("请开通会员使用");

            // Records the event, stores the click key in prefs and opens the member page at
            // baseUrl + "/v2/member?type=1".
            AppUtils.reportEvent("change_vip");
            AppManager.getInstance().getPrefs().putString("youmeng_key", "change_vip_click");
            AppUtils.openWebPage(AppManager.getInstance().getPrefs().getBaseUrl() + "/v2/member?type=1", "会员中心", "会员中心");
        } else {
            // The loading dialog opened here is closed by showMessage on every upload outcome.
            showLoadingMessage("复刻中...");
            //访问接口
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The request runs off the main thread; the callback's UI work goes through
                    // showMessage, which posts the dismissal back.
                    uploadAudio();
                }
            }).start();
        }
    }

    // 说话人列表
    public final void setupVoiceList() {
        // The initial title is converted with "" + idName, so a missing extra reaches the adapter
        // as the text "null"; the adapter calls showRewardAd through the callback.
        adapter = new HomeVoiceFKAdapter("" + idName, this::showRewardAd);
        // Four columns hold the four fixed speakers in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        binding.recycleList.setLayoutManager(layoutManager);
        binding.recycleList.setAdapter(adapter);

        List<GridItemBean> list = new ArrayList<>();
        // Each title here is the value stored in idName and passed to VoiceMapper.getSpeakerId.
        list.add(new GridItemBean(2131558500, "小贾", "搞怪风趣的幽默女声，接地气又极具感染力"));
        list.add(new GridItemBean(2131558497, "懒洋洋", "呆萌可爱懒洋洋的奶气声音"));
        list.add(new GridItemBean(2131558499, "小海绵", "欢快愉悦高亢的独特男声"));
        list.add(new GridItemBean(2131558498, "五五", "个性有辨识度的男声"));
        adapter.setList(list);
        adapter.setOnItemClickListener(this::onVoiceItemClick);
    }

    /**
     * 满足条件时展示激励视频广告。
     *
     * @param isSuc 适配器回调的结果（未使用）
     */
    private void showRewardAd(boolean isSuc) {
        // Ads show only when ads are enabled and the user is free and not a VIP.
        if (AppUtils.isShowAd() && !AppUtils.isVipUser() && AppUtils.isFreeUser()) {
            boolean isCsj = AppUtils.isCsjEnabled();
            // The ad id depends on isCsjEnabled.
            String adId = isCsj ? "YOUR_REWARD_AD_ID_A" : "YOUR_REWARD_AD_ID_B";
            // The status is ignored, so the ad result never blocks copying.
            AdHelper.ensureInitThenShowVideo(this, adId, status -> {
            });
        }
    }

    /**
     * 提交复刻请求，成功后保存返回的音频数据并跳转成功页。
     */
    private void uploadAudio() {
        // The callback's mapId carries the JSON reply that is parsed below; suitId is not read.
        VoiceUploader.upload(inputText, VoiceMapper.getSpeakerId(idName), (status, mapId, suitId) -> {
            // Prefixing with "" turns a null status into "null", which fails the comparison
            // instead of throwing.
            if ("success".equals("" + status)) {
                if (!AppUtils.isEmpty2(mapId)) {
                    // A reply that fails to parse or has no code falls through to the generic
                    // error message.
                    HSFKBean chatBen = JsonUtils.fromJson(mapId, HSFKBean.class);
                    if (chatBen != null && !AppUtils.isEmpty2(chatBen.getCode())) {
                        // Only code "3000" proceeds; any other code shows the server's own
                        // message.
                        if (chatBen.getCode().equals("3000")) {
                            //有数据就继续
                            if (!AppUtils.isEmpty2(chatBen.getData())) {
                                // The file name is the speaker title plus the current millis, e.g.
                                // "小贾" at 12345 gives "小贾12345.bsqfkmp3" in a new directory.
                                String targetPath = FileUtil2.createUniqueFilePath("bsq") + File.separator + idName + System.currentTimeMillis() + ".bsqfkmp3";
                                FileUtil.saveBytes(chatBen.getData(), targetPath, isSuc -> {
                                    // On success the message is empty, so no toast appears but the
                                    // loading dialog still closes.
                                    showMessage(isSuc ? "" : "复刻失败，请重试");
                                    if (isSuc) {
                                        // The free try is used up only once a file has been saved,
                                        // so failed attempts do not count.
                                        AppManager.getInstance().getPrefs().putBoolean("IS_FIRST_USED_FK", false);
                                        //复刻成功的文件地址
                                        ARouter.getInstance()
                                                .build("/app/ROUTER_ACT_FK_SUCCESS")
                                                .withString("text", inputText)
                                                .withString("idName", idName)
                                                .withString("audioPath", targetPath)
                                                .navigation();
                                    }
                                });
                            } else {
                                // Code "3000" with empty data shows the server message instead of
                                // saving.
                                showMessage("" + chatBen.getMessage());
                            }
                        } else {
                            showMessage("" + chatBen.getMessage());
                        }
                    } else {
                        showMessage("数据异常，请重试");
                    }
                } else {
                    showMessage("数据异常，请重试");
                }
            } else {
                showMessage("数据异常，请重试");
            }
        });
    }

    /**
     * Wraps releaseResources so it can be posted as a method reference.
     */
    private void dismissLoading() {
        releaseResources();
    }

    /**
     * 复刻结果提示，并在主线程关闭加载框
     *
     * @param msg toast 文案
     */
    public final void showMessage(String msg) {
        if (!AppUtils.isEmpty2(msg)) {
            ToastUtils.showToast(msg);
        }
        // Posting to a view's queue runs the dismissal on the main thread, whichever thread called
        // showMessage.
        binding.backButton.post(this::dismissLoading);
    }
}
