/*
 * Stores each value as a file of its own, named after the key's hash code. The file holds an
 * 8-byte deadline in epoch milliseconds, followed by the value's bytes. Strings are written as
 * UTF-8, Serializable values through Java serialization and bitmaps as PNG. Every reader goes
 * through getAsBinary, which checks the deadline and deletes an expired file when it is read.
 * Instances hold nothing but the folder, so any two obtained from get see the same entries.
 */
package com.torlelia.licai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * A keyed cache in the app's files folder, one file per key. Each value may carry a lifetime in
 * seconds; once it has passed, the key reads as absent. Without a lifetime a value stays.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Builds a new instance on each call. The folder is created when it is missing.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getFilesDir(), "ACache"));
    }

    public void put(String key, byte[] value) {
        // A lifetime of 0 means the value has no deadline.
        put(key, value, 0);
    }

    public void put(String key, byte[] value, int saveTime) {
        // A positive lifetime in seconds becomes an absolute deadline: 60 seconds at a clock of
        // 1,000,000 ms gives 1,060,000. The 1000L keeps the product in long range. Zero or a
        // negative lifetime stores Long.MAX_VALUE, which no clock reading passes.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : Long.MAX_VALUE;
        // Opening the stream truncates any earlier file, so a put replaces both the old value and
        // its deadline. A write failure is only printed.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * For a String argument Java picks this overload over the Serializable one, because it is more
     * specific. Strings are therefore stored as raw UTF-8 and must be read with getAsString, not
     * getAsObject.
     */
    public void put(String key, String value, int saveTime) {
        put(key, value.getBytes(UTF_8), saveTime);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            // When serialization fails, nothing is written and any earlier value for the key
            // stays.
            return;
        }
        put(key, bytes.toByteArray(), saveTime);
    }

    public void put(String key, Bitmap value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Bitmaps are always stored without a lifetime. PNG is lossless, so the quality argument
        // has no effect.
        put(key, bytes.toByteArray(), 0);
    }

    /**
     * The stored bytes, or null when the key is absent or its lifetime has passed.
     */
    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The deadline is checked before the value is read. An expired entry is deleted here
            // and reads as absent.
            if (in.readLong() < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
            // The value is whatever follows the 8 deadline bytes: a 108-byte file yields 100
            // bytes.
            byte[] value = new byte[(int) file.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] value = getAsBinary(key);
        return value == null ? null : new String(value, UTF_8);
    }

    public Object getAsObject(String key) {
        byte[] value = getAsBinary(key);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            // The broad catch also covers bytes that were never serialized, such as a value stored
            // through the String overload. Those read as null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * False when the key is absent, expired or holds no true Boolean.
     */
    public boolean getAsBoolean(String key) {
        // Only a stored Boolean.TRUE gives true.
        return Boolean.TRUE.equals(getAsObject(key));
    }

    public Bitmap getAsBitmap(String key) {
        byte[] value = getAsBinary(key);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return value == null ? null : BitmapFactory.decodeByteArray(value, 0, value.length);
    }

    private File file(String key) {
        // The file name comes from the key's hash code, so the same key always reaches the same
        // file.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
