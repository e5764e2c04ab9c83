/*
 * Persists Serializable objects with Java object serialization, either raw or Base64-encoded, to
 * app-private internal files, absolute file paths or content Uris, and reads them back. Every
 * reader returns null for a missing file or any failure, and all three readers delete a file whose
 * stored class no longer matches the running class (InvalidClassException). Every writer returns
 * true only after writeObject and flush succeed, and false on any caught exception. Raw writers
 * pair with readFromInternal and readFromFile; the Base64 writers pair only with readBase64File,
 * because Base64 text is not a valid object stream header.
 */
package com.soltetia.cartoon.module.save.data;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

class ObjectSaveModel {
    /**
     * Chunk size for copying the Base64 file into memory in readBase64File, 4096 bytes per read.
     */
    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     * 删除缺存文件
     */
    public static void deleteInternalFile(String fileName) {
        // getFileStreamPath resolves the bare name inside the app's private files directory, the
        // same place openFileInput and openFileOutput use, so this removes what writeToInternal
        // created; a missing file is a no-op.
        File file = ManhuarenApplication.getInstance().getFileStreamPath(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 文件是否存在
     */
    private static boolean isInternalFileExists(String fileName) {
        File file = ManhuarenApplication.getInstance().getFileStreamPath(fileName);
        return file.exists();
    }

    /**
     * Plain existence check on an absolute path, unlike isInternalFileExists, which resolves a
     * bare name under the private files directory.
     */
    public static boolean isFileExists(String path){
        File file = new File(path);
        if(!file.exists()){
            return false;
        }
        return true;
    }

    /**
     * 读取缺存对象
     */
    public static Serializable readFromInternal(String fileName) {
        // Returning null early for an absent file avoids opening a stream only to land in the
        // FileNotFoundException branch.
        if(!isInternalFileExists(fileName)){
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Serializable object = null;
        try {
            fis = ManhuarenApplication.getInstance().openFileInput(fileName);
            ois = new ObjectInputStream(fis);
            object = (Serializable) ois.readObject();
            return object;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // InvalidClassException means the stored class no longer matches the loaded class, for
            // example after a serialVersionUID change, so the file can never be read again and is
            // deleted; other failures leave the file in place.
            if (e instanceof InvalidClassException) {
                ManhuarenApplication.getInstance().getFileStreamPath(fileName).delete();
            }
        } finally {
            // Each close has its own try, so a failure on one, including a NullPointerException
            // when the stream was never opened, still lets the other close run.
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 读取缺存对象
     */
    public static Serializable readFromFile(String path) {
        // Same flow as readFromInternal but against an absolute path, matching files written by
        // writeToFile.
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Serializable object = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            object = (Serializable) ois.readObject();
            return object;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvalidClassException) {
                file.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 读取以base64格式保存在文件里的对象
     */
    public static Serializable readBase64File(String path) {
        File file = new File(path);
        if(!file.exists()){
            return null;
        }
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Serializable object = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
            byte[] buff = new byte[BUFFER_SIZE];
            int len;
            // Reads the whole file into memory 4096 bytes at a time; read returns -1 at end of
            // file, and only len bytes of a final partial chunk are copied.
            while ((len = fis.read(buff, 0, BUFFER_SIZE)) != -1) {
                byteOutStream.write(buff, 0, len);
            }
            // Decoding with Base64.DEFAULT accepts the line breaks that Base64.DEFAULT encoding
            // inserts in writeBase64ToUri and writeBase64ToFile.
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(Base64.decode(byteOutStream.toByteArray(), Base64.DEFAULT));
            ois = new ObjectInputStream(byteInputStream);
            byteInputStream.close();
            ois.close();
            object = (Serializable) ois.readObject();
            return object;
        } catch (FileNotFoundException e) {

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof InvalidClassException) {
                file.delete();
            }
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 写入到本地存储
     */
    public static boolean writeToInternal(Serializable serializable, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app and replaces any existing content
        // instead of appending.
        Serializable object = serializable;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = ManhuarenApplication.getInstance().openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 写入到Uri
     */
    public static boolean writeToUri(Serializable serializable, Uri path) {
        Serializable object = serializable;
        OutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // The content resolver opens a stream for any Uri its provider supports; a provider
            // that rejects the Uri throws, which is caught and yields false.
            fos = ManhuarenApplication.getInstance().getContentResolver().openOutputStream(path);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 写入到文件
     */
    public static boolean writeToFile(Serializable serializable, String path) {
        // The parent directory is created first, outside the try: path must contain
        // File.separator, otherwise lastIndexOf gives -1 and substring throws to the caller.
        // Example: "/data/x/cache.bin" creates "/data/x".
        FileUtil.createDirectory(path.substring(0,path.lastIndexOf(File.separator)));
        Serializable object = serializable;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(new File(path));
            oos = new ObjectOutputStream(fos);
            oos.writeObject(object);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 以base64格式写入Uri
     */
    public static boolean writeBase64ToUri(Serializable serializable, Uri path) {
        // A null Uri returns false before any serialization work.
        if(path == null){
            return false;
        }
        ByteArrayOutputStream byteOutputStream = null;
        ObjectOutputStream oos = null;
        OutputStream fos = null;
        try {
            // The object is serialized fully into memory first, so a serialization failure aborts
            // before the target is opened and nothing reaches it.
            byteOutputStream = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(byteOutputStream);
            oos.writeObject(serializable);
            oos.flush();
            fos = ManhuarenApplication.getInstance().getContentResolver().openOutputStream(path);
            // Base64.DEFAULT output carries a line break every 76 characters; readBase64File
            // decodes with the same flag.
            fos.write(Base64.encode(byteOutputStream.toByteArray(), Base64.DEFAULT));
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * 以base64格式写入文件
     */
    public static boolean writeBase64ToFile(Serializable serializable, String path) {
        // Same parent-directory precondition as writeToFile: the path needs at least one
        // File.separator.
        FileUtil.createDirectory(path.substring(0,path.lastIndexOf(File.separator)));
        ByteArrayOutputStream byteOutputStream = null;
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            byteOutputStream = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(byteOutputStream);
            oos.writeObject(serializable);
            oos.flush();
            // FileOutputStream truncates an existing file, so previous content is replaced only
            // after serialization has already succeeded.
            fos = new FileOutputStream(new File(path));
            fos.write(Base64.encode(byteOutputStream.toByteArray(), Base64.DEFAULT));
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
            try {
                byteOutputStream.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

}
