/*
 * Opens a study document on a bridge request from web content. It reads the callback name, remote
 * PDF URL and series id from the JSON, then looks up the finished download for the current user's
 * system id and that series. It opens either the saved local file or the remote URL. The lookup
 * answers on the main thread, where one of the two consumers starts a viewer activity, and the
 * completion action closes the database helper. handle returns before the lookup answers and gives
 * back null in every case.
 */
package com.torderel.platform.inner.browser;

import android.app.Activity;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.ShowLocalPDFActivity;
import com.torderel.platform.ShowPDFActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.download.db.DownloadDbHelper;
import com.torderel.platform.model.StudyFileModelMission;
import com.torderel.platform.util.JsonUtil;

import org.json.JSONObject;

/**
 * @Description: 用于直接打开下载完成的学习文档，如pdf
 */

public class StudyFileOpener extends BaseBridgeAction {

    String callbackName19;

    public StudyFileOpener(Activity activity, JsBridge jsBridge) {
        super(activity,jsBridge);
    }

    @Override
    public JSONObject handle(JSONObject jsonObject) {
        JSONObject result = null;
        // A null request is ignored and no lookup is made.
        if(jsonObject != null) {
            com.orhanobut.logger.Logger.json(jsonObject.toString());
            callbackName19 = JsonUtil.getString(jsonObject, "callbackName");
            final String pdfUrl = JsonUtil.getString(jsonObject, "pdfUrl");
            String seriesId = JsonUtil.getString(jsonObject, "seriesId");
            // A new helper on the download database, version 1, is made per request; the error
            // consumer and the completion action both close it.
            final DownloadDbHelper dbHelper = new DownloadDbHelper(IApplication.getContext(), "torderel_file_down.db", null, 1);

            // The query is keyed by the logged-in user's system id, as a string, and the series
            // id; observeOn moves the callbacks to the main thread so they can start activities.
            dbHelper.queryFinishedMission(String.valueOf(IApplication.getApplication().getUserInfo().getSystemId()),seriesId)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<StudyFileModelMission>() {
                        @Override
                        public void accept(StudyFileModelMission studyFileModelMission) throws Exception {
                            openLocalFile(studyFileModelMission);
                        }

                        // The local path is savePath + "/" + saveName, e.g. savePath "/data/x" and
                        // saveName "a.pdf" give "/data/x/a.pdf".
                        private void openLocalFile(StudyFileModelMission studyFileModelMission) throws Exception{
                            String savePath = studyFileModelMission.getSavePath();
                            String saveName = studyFileModelMission.getSaveName();
                            String filePath = savePath + "/" + saveName;
                            int type = studyFileModelMission.getType();
                            // A type 3 record opens the saved file in the local PDF viewer with
                            // its full path and name; a record of another type whose name is not
                            // null starts no activity.
                            if(type == 3){//pdf类型
                                Intent intent = new Intent(activity, ShowLocalPDFActivity.class);
                                intent.putExtra("file_path", filePath);
                                intent.putExtra("file_name", saveName);
                                VdsAgent.startActivity(activity, intent);
                            } else if (saveName == null) {
                                // No finished download: the helper answers with an empty record,
                                // so the remote file is opened as on a failed lookup.
                                Intent intent = new Intent();
                                intent.setClass(activity, ShowPDFActivity.class);
                                intent.putExtra("string_pdf_file_url", pdfUrl);
                                VdsAgent.startActivity(activity, intent);
                            }
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            openRemotePdf(throwable);
                        }

                        // On a failed lookup the helper is closed first, then the PDF is opened
                        // from its remote URL instead.
                        private void openRemotePdf(Throwable throwable) throws Exception{
                            dbHelper.close();
                            Intent intent = new Intent();
                            intent.setClass(activity, ShowPDFActivity.class);
                            intent.putExtra("string_pdf_file_url", pdfUrl);
                            VdsAgent.startActivity(activity,intent);
                        }
                    }, new io.reactivex.functions.Action() {
                        @Override
                        public void run() throws Exception {
                            dbHelper.close();
                        }
                    });


        }
        return result;
    }
}
