/*
 * Keeps the re-submittable photo names for an applicant type in one static list shared by all
 * callers, and finds which of them appear in a selection string. initForType must run first. Until
 * then, or after clearResubmitPhotos, getResubmittedPhotos returns an empty list.
 */
package com.torderel.platform.photo;

import android.content.Context;

import com.torderel.platform.util.PictureNameMapper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class ResubmitPhotoCache {

    public static ArrayList<String> resubmitPhotoNames;

    public static void initForType(String type) {

        clearResubmitPhotos();

        // Type "2" gets eight names and type "1" gets four; any other type leaves the list null.
        if ( "2".equals(type)){
            resubmitPhotoNames = new ArrayList<String>() {
                {
                    add("ORGANIZATIONSTRUCTCODE");
                    add("TAXREGISTRATIONCERTIFICATE");
                    add("OPENPERMITLICENCE");
                    add("RENTAL");
                    add("PHOTOMERCHATGROUP");
                    add("GROUPPHOTO");
                    add("GROUPPHOTO2");
                    add("GROUPPHOTO3");

                }
            };
        }else if ( "1".equals(type)){
            resubmitPhotoNames = new ArrayList<String>() {
                {
                    add("GROUPPHOTO");
                    add("GROUPPHOTO2");
                    add("GROUPPHOTO3");
                    add("PHOTOMERCHATGROUP");
                }
            };

        }

    }


    /**
     * Returns a new list, in the order of resubmitPhotoNames, holding each name whose mapped key
     * appears between semicolons in photoPara. photoPara must be non-null once the list is set.
     * The context is only logged.
     */
    public static ArrayList<String> getResubmittedPhotos(Context context, String photoPara) {
        ArrayList<String> templist = new ArrayList<>();
        if (resubmitPhotoNames != null)
            for (String str : resubmitPhotoNames) {
                Logger.e("-------getResubmitedOptiaonalPhotos---------" + photoPara);
                Logger.e("----context--" + context);
                Logger.e("----str--" + str);
                if (photoPara.contains(";" + PictureNameMapper.getInstance().mapKey(str) + ";")) {
                    Logger.e("ResubmitedOptiaonalPhotos=" + str);
                    templist.add(str);
                }
            }
        return templist;
    }

    /**
     * Works on the caller's list, not the static one, and removes every entry equal to photoName.
     * It goes through the iterator so that removing during the scan is allowed.
     */
    public static void removeResubmitPhoto(String photoName, ArrayList<String> resubmittedPhotoNames) {
        if (resubmittedPhotoNames != null && resubmittedPhotoNames.size() > 0) {
            Iterator<String> iterator = resubmittedPhotoNames.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next.equals(photoName)) {
                    iterator.remove();
                }
            }
        }
    }

    public static void clearResubmitPhotos() {
        if (resubmitPhotoNames != null) {
            // Clearing before dropping the reference also empties the list for any code still
            // holding the public field's old value.
            resubmitPhotoNames.clear();
            resubmitPhotoNames = null;
        }
    }

}
