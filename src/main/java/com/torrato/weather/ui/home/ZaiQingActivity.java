/*
 * Lets a user compose a report from free text and up to five picked images, then passes both to
 * MemberModel.member_disaster. initView asks for camera and storage permissions, builds a
 * four-column image grid whose add tile opens the picker, and caps the text box at 300 characters
 * with a live count. Picked paths come back through onActivityResult into selectList, which the
 * grid shows. Submitting needs a logged-in user and non-blank text; success closes the screen and
 * failure toasts the returned error message.
 */
package com.torrato.weather.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.torrato.foundation.runtimepermissions.PermissionsManager;
import com.torrato.foundation.utils.navigationbar.NavigationBar;
import com.torrato.weather.R;
import com.torrato.weather.base.UiActivity;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.ui.home.adapter.GridImageAdapter;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.utils.matisse.Matisse;
import com.torrato.weather.utils.matisse.SelectImageHelper;
import com.torrato.weather.utils.system.DatasStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZaiQingActivity extends UiActivity {

    @BindView(R.id.zaiqing_input)
    EditText zaiqingInput;
    @BindView(R.id.zaiqing_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.zaiqing_submit)
    TextView zaiqingSubmit;
    @BindView(R.id.zaiqing_count)
    TextView zaiqingCount;
    public GridImageAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zaiqing;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle("灾情上报").builder();
    }
    /**
     * Requests all three permissions together, but only when at least one is missing; the outcome
     * comes back through onRequestPermissionsResult, and null is passed as the third argument.
     */
    private void initPermissions() {
        String[] perms = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!PermissionsManager.getInstance().hasAllPermissions(this, perms)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, perms, null);
        }
    }
    @Override
    protected void initView() {
        initPermissions();
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GridImageAdapter(this, picClickListener);
        adapter.setList(selectList);
        recyclerview.setAdapter(adapter);
        // The three callbacks run in order for each edit and hand state on through fields. Example
        // with limit 300: the box holds 298 chars and 5 are pasted at position 10, giving
        // after_length 303, overflow 3, the_count 5 and selection_index 12, so chars 12 to 14 (the
        // last three pasted) are deleted and the cursor lands at 12.
        zaiqingInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before_length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursor = start;
                // Shows the untrimmed length, e.g. 303/300 for a moment, until the truncation
                // below runs the watcher again.
                zaiqingCount.setText(s.length() + "/" + limit);
            }

            @Override
            public void afterTextChanged(Editable s) {
                final int after_length = s.length();
                if (after_length > limit) {
                    int overflow_length = after_length - limit;
                    int the_count = after_length - before_length;
                    int selection_index = cursor + (the_count - overflow_length);
                    Editable edit = s.delete(selection_index, cursor + the_count);
                    // Setting the text reruns the watcher; the length is now within the limit, so
                    // the second pass only refreshes the count to 300/300.
                    zaiqingInput.setText(edit.toString());
                    zaiqingInput.setSelection(selection_index);
                }

            }
        });
    }

    @Override
    protected void initData() {}


    /**
     * limit is the character cap; cursor and before_length carry one edit's start and prior length
     * from the first two callbacks into afterTextChanged.
     */
    int limit = 300;
    int cursor = 0;
    int before_length;

    private int maxSelectNum = 5;      //最大值只有5张
    /**
     * Paths of chosen images in pick order; each picker result is appended, and submit turns each
     * path into a File.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private GridImageAdapter.onAddPicClickListener picClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Asks only for the remaining slots, e.g. 2 chosen leaves 3.
            SelectImageHelper.selectImage(ZaiQingActivity.this, maxSelectNum - selectList.size(), "com.torrato.weather");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any exception while reading or appending is caught and printed; paths appended
            // before it stay in the list.
            List<String> result = Matisse.obtainPathResult(data);
            for (int i = 0; i < result.size(); i++) {
                selectList.add(result.get(i));
            }
            if (selectList.size() > 0) {
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZaiQingActivity.class));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionsManager can settle the request made in
        // initPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @OnClick(R.id.zaiqing_submit)
    public void onViewClicked(View v) {
        if (v.getId() == R.id.zaiqing_submit) {
            // Without a login, the login screen opens and nothing is sent.
            if(!DatasStore.isLogin()){
                LoginActivity.start(this);
                return;
            }
            // Checks the trimmed text, the one sent, so whitespace-only input is refused.
            if(zaiqingInput.getText().toString().trim().length()==0){
                ToastUtils.showShort("请输入内容");
                return;
            }


            // One File per chosen path, in the same order; with no images an empty array is
            // passed.
            File[] files = new File[selectList.size()];
            for(int i=0;i<selectList.size();i++){
                files[i] = new File(selectList.get(i));
            }
            // The trimmed text is sent. On failure the screen stays open with text and images
            // intact, so another tap sends them again.
            new MemberModel().member_disaster(zaiqingInput.getText().toString().trim(),files, new BaseModel.BaseModelIB() {
                @Override
                public void successful(Object model) {
                    ToastUtils.showShort("提交成功");
                    finish();
                }

                @Override
                public void failed(ResultsModel model) {
                    ToastUtils.showShort(model.getErrorMsg());
                }
            });
        }
    }
}
