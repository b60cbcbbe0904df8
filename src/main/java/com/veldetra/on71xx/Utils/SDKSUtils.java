/*
 * Provides one shared helper that copies a numbered ".library" asset into app storage, loads it
 * through the native ProductManager and creates one product from it. The extracted path and its
 * index are cached in static fields, and the ProductManager is fetched once and kept. The most
 * recently loaded Library is also kept, for getLibrary.
 */
package com.veldetra.on71xx.Utils;

import android.content.Context;
import android.util.Log;

import com.quarivik.ArkException;
import com.quarivik.Library;
import com.quarivik.Product;
import com.quarivik.ProductManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDKSUtils {
    private static final String TAG = SDKSUtils.class.getName();

    private static String ezlib = null;

    private static int ezlibIndex;

    private static Library lib;

    private ProductManager productManager = null;

    private static SDKSUtils singleton = new SDKSUtils();

    // SDKSUtils is a singleton
    public static SDKSUtils instance() {
        return singleton;
    }

    // extract asset from jar file and return the absolute path
    // throws IOException if extraction failed
    public static String extractAsset(Context context, String resource) throws IOException {

        File musicFile = new File(context.getFilesDir(), resource);
        InputStream is = null;
        try {
            is = context.getAssets().open(resource);
        } catch (IOException e) {
            throw new IOException("Could not open:" + resource, e);
        }

        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(musicFile);
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }

            } finally {

                if (null != fos) {
                    fos.close();
                }
            }
        } catch (IOException e) {
            try {
                is.close();
            } catch (IOException ignored) {
            }
            throw new IOException("Could not open:" + resource, e);
        }

        if (null != is) {
            try {
                is.close();
            } catch (IOException e) {
                throw new IOException("Could not open:" + resource, e);
            }
        }
        return musicFile.getAbsolutePath();
    }

    // extract the index-th product
    // and return the extracted product.
    public Product extractProduct(Context context, int libindex, int index) {

        // The cached path is reused only while later calls pass the same libindex.
        if (ezlib == null || ezlibIndex != libindex) {
            // Cleared first so a failed extraction leaves no stale path; ezlibIndex is updated
            // only after a successful copy. For libindex 2 the asset read is "2.library".
            ezlib = null;
            try {
                ezlib = extractAsset(context, libindex + ".library");
                ezlibIndex = libindex;
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            if (ezlib == null) {
                Log.e(TAG, "Can't run demo - missing libraries");
                return null;
            }
        }

        try {

            if (productManager == null)
                productManager = ProductManager.getInstance();
            Log.d(TAG, String.format("We got a ProductManager ver=%08x", productManager.getVersion()));

            // The library is reloaded on every call, even when the cached path is reused, and it
            // replaces the static lib read by getLibrary.
            lib = productManager.loadLibraryFromFile(ezlib);
            Log.d(TAG, "lib.isHasKey()=" + (lib.isHasKey()?"true":"false"));

            // Products are counted from 0, so with three products any index of 3 or higher returns
            // null.
            if (index < lib.getProducts().getCount()) {
                return lib.getProducts().getItem(index).createProduct();
            } else {
                return null;
            }
        } catch (ArkException e) {
            Log.e(TAG, "ArkException:" + e.getMessage());
        }

        return null;
    }



    /**
     * Logs the error and returns null when ProductManager.getInstance throws; a later call tries
     * again.
     */
    public ProductManager getProductManager() {
        try {
            if(productManager == null){
                productManager = ProductManager.getInstance();
            }
        } catch (ArkException e) {
            Log.e(TAG, "ArkException:" + e.getMessage());

        }
        return productManager;
    }


    /**
     * Null until extractProduct has loaded a library.
     */
    public Library getLibrary(){
        return lib;
    }
}
