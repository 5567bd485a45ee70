/*
 * Looks up a mipmap id by field name through reflection on R.mipmap and returns
 * R.mipmap.ic_launcher_round when no field of that name exists or it cannot be read.
 */
package com.torrato.weather.utils.system;

import com.torrato.weather.R;

public class ResourceId {
    //通过图片的名字，获取图片id
    public static int getImageID(String name) {
        int resId = R.mipmap.ic_launcher_round;
        try {
            resId = Integer.parseInt(R.mipmap.class.getDeclaredField(name).get(null).toString());
        } catch (Exception e) {
            e.printStackTrace();
            resId = R.mipmap.ic_launcher_round;
        }
        return resId;
    }
}
