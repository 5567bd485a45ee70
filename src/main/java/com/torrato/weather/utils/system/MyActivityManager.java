/*
 * Tracks open activities in a stack so other code can reach the newest one, finish chosen ones or
 * finish all of them. It also ties this to login: checkLogin and loginOut start LoginActivity from
 * the most recently attached activity. attach pushes onto the stack and detach removes from it, so
 * currentActivity reflects whatever those calls have left.
 */
package com.torrato.weather.utils.system;

import android.app.Activity;
import android.content.Intent;

import com.torrato.weather.ui.login.LoginActivity;

import java.util.Stack;

public class MyActivityManager {

    private volatile static MyActivityManager mInstance;
    private Stack<Activity> mActivitys;

    private MyActivityManager() {
        mActivitys = new Stack<>();
    }

    public static MyActivityManager getInstance() {

        if (mInstance == null) {
            synchronized (MyActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new MyActivityManager();
                }
            }
        }

        return mInstance;
    }

    public void attach(Activity activity) {

        mActivitys.add(activity);

    }

    public void detach(Activity activity) {

        int size = mActivitys.size();
        // After a removal, i and size are both decremented, so the element that shifted into slot
        // i is still checked and every copy of the activity is removed.
        for (int i = 0; i < size; i++) {

            if (activity == mActivitys.get(i)) {
                mActivitys.remove(i);
                i--;
                size--;
            }

        }

    }


    public void finish(Activity activity) {

        int size = mActivitys.size();
        for (int i = 0; i < size; i++) {

            Activity entry = mActivitys.get(i);
            if (activity == entry) {
                mActivitys.remove(i);
                entry.finish();
                i--;
                size--;
            }

        }

    }


    public void finish(Class<? extends Activity> cla) {

        int size = mActivitys.size();
        for (int i = 0; i < size; i++) {

            Activity entry = mActivitys.get(i);
            // Classes are compared by canonical name, so every tracked instance of exactly that
            // class is finished, but subclasses are not.
            if (entry.getClass().getCanonicalName().equals(cla.getCanonicalName())) {
                mActivitys.remove(i);
                entry.finish();
                i--;
                size--;
            }

        }

    }


    public void exitApplication() {

        // The count is fixed at the start and element 0 is always taken, so activities finish
        // oldest first until the stack is empty.
        for (int i = mActivitys.size(); i > 0; i--) {

            Activity entry = mActivitys.get(0);
            mActivitys.remove(0);
            entry.finish();

        }

    }


    public Activity currentActivity() {
        if (mActivitys == null || mActivitys.size() == 0) {
            return null;
        }
        return mActivitys.lastElement();
    }

    /**
     * 如果未登录,弹提示并按需跳转到登陆页面
     *
     * @param toLogin
     * @return
     */
    public boolean checkLogin(boolean toLogin) {

        if (!DatasStore.isLogin()) {
            if (toLogin){

            // LoginActivity is started only when toLogin is true, but the toast is shown and false
            // is returned either way.
            LoginActivity.start(mActivitys.lastElement());
            }
            ToastUtils.show("您还未登录");
            return false;
        }
        return true;
    }

    public void loginOut() {
        ToastUtils.show("您的账号已在其他设备登录,请重新登录");
        DatasStore.removeCurMember();
        Intent intent = new Intent(mActivitys.lastElement(), LoginActivity.class);
        // The login screen is started from the top activity with FLAG_ACTIVITY_NEW_TASK, and the
        // stored member has already been removed above.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivitys.lastElement().startActivity(intent);
    }

}
