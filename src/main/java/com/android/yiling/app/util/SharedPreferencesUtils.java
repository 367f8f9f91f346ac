package com.android.yiling.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 共享参数工具类：对象和列表按Java序列化后以Base64文本存进指定名字的SharedPreferences文件
 */
public class SharedPreferencesUtils {

    private SharedPreferences preferences;

    /**
     * @param name 存放数据文件的名字, such as "VisitShare"; the same file a plain
     *             getSharedPreferences(name, MODE_PRIVATE) opens.
     */
    public SharedPreferencesUtils(Context context, String name) {
        // MODE_PRIVATE: only this app can read the file.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Serializable object (a VO, a list of VOs, a String[]) under key. A null object
     * removes the key, so a later getObject gives the default.
     */
    public void setObject(String key, Object object) {
        if (object == null) {
            // Removing instead of storing a value leaves getObject on its default path.
            RemoveShare(key);
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The stored text depends on the class layout; changing a VO class can make older
            // values unreadable, and getObject then gives the default.
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
            String value = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // commit writes synchronously and blocks this thread until the file is saved.
            preferences.edit().putString(key, value).commit();
        } catch (IOException e) {
            // A value that is not Serializable ends up here and nothing is stored.
            e.printStackTrace();
        }
    }

    /**
     * Reads back what setObject stored. A missing key, or a value that no longer reads (for
     * example after its class changed), gives defaultObject.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, T defaultObject) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return defaultObject;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            // Unchecked cast: a stored value of another type fails with ClassCastException at the
            // caller, not here.
            return (T) object;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultObject;
        }
    }

    /**
     * 保存List：stored the same way as setObject; a null list removes the key.
     */
    public <T> void setDataList(String tag, List<T> datalist) {
        if (datalist == null) {
            RemoveShare(tag);
            return;
        }
        // Copied into an ArrayList, which is Serializable, whatever list type the caller passes.
        setObject(tag, new ArrayList<T>(datalist));
    }

    /**
     * 获取List：an empty list when nothing is stored under tag. The list is raw, so callers both
     * assign it and cast it to the element type they stored.
     */
    @SuppressWarnings("rawtypes")
    public List getDataList(String tag) {
        // A missing or unreadable value gives null here; the new empty list is not stored
        // anywhere.
        List datalist = getObject(tag, null);
        if (datalist == null) {
            return new ArrayList();
        }
        return datalist;
    }

    /**
     * 删除某个key的数据
     */
    public void RemoveShare(String key) {
        // commit blocks until the removal is written.
        preferences.edit().remove(key).commit();
    }

    /**
     * 清空这个文件中的全部数据
     */
    public void ClearShare() {
        // Clears only this named file, not other preference files.
        preferences.edit().clear().commit();
    }
}
