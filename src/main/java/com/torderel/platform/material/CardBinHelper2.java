/*
 * Keeps two card-BIN lists, card.json and card_18.json, in the app's private files directory and
 * tracks their versions in the "cardbin" SharedPreferences, keyed by file name. fetchUpdate asks
 * the server for the latest versions and URLs, compares each with the stored one, and calls
 * startDownload when the server's is newer. startDownload first marks the stored version as
 * "version0", then an AsyncTask downloads to a temp file and importFile converts it. Finally
 * writeCardBins writes the target JSON and records the new version, so isCachedUpToDate stays
 * false until an import has finished.
 */
package com.torderel.platform.material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.ReBankModel;
import com.torderel.platform.model.UpCardBinModel;
import com.torderel.platform.network.callback.ResponseCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CardBinHelper2 {

	/**
	 * Created lazily by getInstance and reused; it holds the application context and the
	 * preferences.
	 */
	private static CardBinHelper2 instance = null;
	/**
	 * Holds one entry per list file name ("card.json", "card_18.json") whose value is that list's
	 * version string.
	 */
	private final SharedPreferences sharedPrefs;
	private Context context;

	
	/**
	 * Checks again while holding the class lock, so concurrent first calls still build at most one
	 * instance.
	 */
	private synchronized static void createInstance() {
		if (instance == null) {
			instance = new CardBinHelper2();

		}
	}

	public static CardBinHelper2 getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * Uses the application-wide context, so the singleton does not keep an Activity alive.
	 */
	private CardBinHelper2(){
		this.context = IApplication.getContext();
		sharedPrefs = context.getSharedPreferences("cardbin", Context.MODE_PRIVATE);
	}

	/**
	 * An inner, non-static class, so it uses the outer helper's context and importFile. Each
	 * instance serves one execute call with four strings: URL, temp file name, target file name
	 * and version.
	 */
	class CardBinDownloadTask extends AsyncTask {
		/**
		 * Set from args[1] at the start of the download and used again when the import starts.
		 */
		private String tempFileName;

		@SuppressLint("NewApi")
		@Override
		protected void onPreExecute() {
			// UI线程调用，最开始被调用，用于初始化一些信息
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// 在这个方法里写代码，用于耗时任务，但是不能进行UI操作
			return downloadFile((String[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			// UI线程调用，在doInBackground方法执行完毕后被调用
			onDownloadDone((String) o);
		}

		@Override
		protected void onProgressUpdate(Object[] values) {
			// UI线程调用，doInBackground方法任务执行过程中会不断调用publishProgress方法，然后回调到这个方法中
			reportProgress((Integer[]) values);
		}

		/**
		 * Streams the response into the temp file under getFilesDir, reporting progress after each
		 * 1024-byte chunk. Only a status below 400 leads to importFile. Every path returns null,
		 * and any exception is logged and leaves the stored version untouched.
		 */
		protected String downloadFile(String... args) {
			int downloadedSize = 0;
			try {
				URL url = new URL(args[0]);
				tempFileName = args[1];
				String targetFileName = args[2];
				String currentVersion = args[3];
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				InputStream is;
				/* 得到输入流 */
				is = c.getInputStream();

				// 创建文件路径
				File dataFile = context.getFilesDir();
				File tempFile = new File(dataFile, tempFileName);
				FileOutputStream outputStream = new FileOutputStream(tempFile);

				if (!tempFile.exists()) {
					Log.d("CardBinHelper", "doInBackground: 文件不存在");
					tempFile.createNewFile();
				} else {
					Log.d("CardBinHelper", "doInBackground: 文件存在");
				}

				byte[] buffer = new byte[1024];
				int len;
				//获取进度的实现方法
				c.connect();
				// getResponseCode waits for the server's status; only a status below 400 with a
				// stream present reaches the write loop and the import.
				if(c.getResponseCode() < 400 && is!=null){
					long contentLength = c.getContentLength();
					while((len = is.read(buffer)) != -1){
						outputStream.write(buffer,0,len);
						downloadedSize += len;
						// Sends the bytes so far and the total; getContentLength gives -1 when the
						// server sends no length, so the second value can be -1.
						publishProgress(new Integer[]{downloadedSize, (int)contentLength});
					}
					outputStream.flush();

					c.disconnect();
					is.close();
					if (outputStream != null) {
						outputStream.close();
					}

					// Runs on the background thread, so the parse, the write of the target file
					// and the version update all finish before onPostExecute.
					importFile(tempFileName, targetFileName, currentVersion);
					return null;
				}
			} catch (Exception e) {
				Log.d("CardBinHelper", "doInBackground: 异常了");
				Log.e("Exception", "error", e);
			}
			return null;
		}

		/**
		 * Only passes the values to the base class, so no progress reaches the user interface.
		 */
		protected void reportProgress(Integer... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * 该方法在主线程执行，doInBackground执行完成后调用，所以可知其的参数类型就是 doInBackground的Result返回类型
		 */
		protected void onDownloadDone(String result) {
			Log.d("CardBinHelper", "doInBackground: ok了");
		}

	}

	/**
	 * target is passed as the temp file name and currentFileName as the final file name. For the
	 * two known file names, storing "version0" first makes isCachedUpToDate return false until
	 * this download has been imported.
	 */
	public void startDownload(String downloadUrl, String target, String currentFileName, String currentVersion) {
		CardBinDownloadTask task = new CardBinDownloadTask();
		if ("card.json".equals(currentFileName)) {
			saveVersion("card.json", "version0");
		}
		if ("card_18.json".equals(currentFileName)) {
			saveVersion("card_18.json", "version0");
		}
		// execute returns at once; the download and the import run later on a background thread.
		task.execute(new String[]{downloadUrl, target, currentFileName, currentVersion});
	}

	/**
	 * Compares against the stored version, with "version1" when nothing is stored. For example,
	 * "version10" counts as newer than "version9".
	 */
	public boolean isCardBinNewer(String downloadVersion){
		// A null version from the server is never treated as newer, so no download starts for it.
		if (downloadVersion != null) {
			return isNewerVersion(downloadVersion, sharedPrefs.getString("card.json","version1"));
		}

		return false;
	}

	/**
	 * Same check as isCardBinNewer, but against the stored version of card_18.json.
	 */
	public boolean isRegCardBinNewer(String downloadVersion){
		if (downloadVersion != null) {
			return isNewerVersion(downloadVersion, sharedPrefs.getString("card_18.json", "version1"));
		}

		return false;
	}

	/**
	 * Versions are "version" and a number: the longer number is the larger, and numbers of one
	 * length compare as text (case-insensitive).
	 */
	private boolean isNewerVersion(String version, String current) {
		// For versions of equal length the text decides, so "version3" beats "version2". A longer
		// string wins outright, whatever its digits.
		if (version.length() != current.length()) {
			return version.length() > current.length();
		}
		return version.compareToIgnoreCase(current) > 0;
	}

	/**
	 * A null or empty value is ignored and the old entry is kept. commit writes synchronously, so
	 * the new value is in place when this returns.
	 */
	public void saveVersion(String fileName, String newValue) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		if (!TextUtils.isEmpty(newValue)) {
			editor.putString(fileName, newValue);
			editor.commit();
		}
	}

	/**
	 * True only when the server gave a version, the stored version sorts after "version1", and the
	 * file is present.
	 */
	public boolean isCachedUpToDate(String fileName, String downloadVersion){
		if (!TextUtils.isEmpty(downloadVersion)) {
			String currentVersion = sharedPrefs.getString(fileName, "version1");
			// Both the "version1" default and the "version0" marker set by startDownload fail this
			// test. "version10" passes because it sorts after "version1".
			if (currentVersion.compareToIgnoreCase("version1") > 0)
				return fileExists(fileName);
		}

		return false;
	}

	public boolean fileExists(String fileName) {
		File dataFile = context.getFilesDir();
		File tempFile = new File(dataFile, fileName);
		return tempFile.exists();
	}

	/**
	 * Opening the temp file can fail, for example when it was never written; that is logged and
	 * nothing is imported.
	 */
	private void importFile(String file, String targetName, String version) {
		File dataFile = context.getFilesDir();
		File tempFile = new File(dataFile, file);
		try {
			InputStream inputStream = new FileInputStream(tempFile);
			importStream(inputStream, targetName, version);
		} catch (Exception e) {
			Log.e("Exception", "error", e);
		}

	}

	/**
	 * Reads the downloaded JSON as UTF-8, converts each ReBankModel into a CardBinModel and hands
	 * the list to writeCardBins. An exception at any step is logged, and then the target file and
	 * the stored version stay unchanged.
	 */
	private void importStream(InputStream fis, String targetName, String version) {

		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

			StringBuffer sb = new StringBuffer();
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			// Removes every space, including those inside bank names, before Gson parses the text.
			String jsonString = sb.toString().replace(" ", ""); //去除所有空格

			Gson gson = new Gson();

			ArrayList<ReBankModel> list = gson.fromJson(jsonString, new TypeToken<ArrayList<ReBankModel>>() {
			}.getType());

			System.out.println(list.size());

			ArrayList<CardBinModel> cardbinlist = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				ReBankModel bankModel = list.get(i);
				CardBinModel cardBin = new CardBinModel();
				cardBin.setBankName(bankModel.getBankName());
				cardBin.setBankCode(bankModel.getBankCode());
				// The server sends all BIN numbers of one bank as a single string, which is split
				// here into a list.
				cardBin.setBinNums(splitBinNums(bankModel.getBinNum()));
				cardbinlist.add(cardBin);
				Log.d("CardBinHelper", "read1: " + bankModel.toString());
			}
			
			Log.d("CardBinHelper", "read1: " + targetName + ":" + version);

			br.close();

			// This array string is only written to the log; the file itself is written by
			// writeCardBins.
			StringBuffer jsonstr = new StringBuffer();
			for (int i=0; i<cardbinlist.size(); i++){
				if (i==0)
					jsonstr.append("[");
				jsonstr.append(toJson(cardbinlist.get(i)));
				if (i != cardbinlist.size()-1)
					jsonstr.append(",");
				if (i==cardbinlist.size()-1)
					jsonstr.append("]");
			}

			Log.d("CardBinHelper", "read1: " + jsonstr.toString());

			writeCardBins(cardbinlist, targetName, version);

		} catch (Exception e) {
			Log.e("Exception", "error", e);
		}

	}
	
	
	/**
	 * Splits on ';', so "621483;621485" becomes ["621483", "621485"]; null gives an empty list.
	 */
	private List<String> splitBinNums(String input) {
		List<String> result = new ArrayList<String>();
		if(input != null){
			String[] strArr = input.split(";");
			for(int i=0; i<strArr.length; i++)
				result.add(strArr[i]);			
		}
		
		return result;
	}
	
	/**
	 * Builds the JSON by hand without escaping, so a quote in a bank name would end up in the
	 * output unchanged. For code "B1", name "N" and binNums ["62"] it returns
	 * {"bankCode":"B1","bankName":"N","binNums":["62"]}.
	 */
	private String toJson(CardBinModel model){
		String bankCode = model.getBankCode();
		String bankName = model.getBankName();
		List<String> binNums = model.getBinNums();
		int numCount = binNums.size();
		
		StringBuffer numsb = new StringBuffer();
		for(int i=0; i<numCount; i++){
			if(i==0)
				numsb.append("[");
			numsb.append("\"");
			numsb.append(binNums.get(i));
			numsb.append("\"");
			if(i!=numCount-1)
				numsb.append(",");
			else
				numsb.append("]");
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("{\"bankCode\":\"");
		sb.append(bankCode);
		sb.append("\",");
		sb.append("\"bankName\":\"");
		sb.append(bankName);
		sb.append("\",");
		sb.append("\"binNums\":");
		sb.append(numsb.toString());
		sb.append("}");
		
		return sb.toString();
	}


	/**
	 * Writes the list into getFilesDir under targetName, then records the version. updateVersion
	 * runs only if all writing succeeded, so a failed write keeps the old version.
	 */
	private void writeCardBins(ArrayList<CardBinModel> list, String targetName, String version) {
		try {
			File dataFile = context.getFilesDir();
			File tempFile = new File(dataFile, targetName);
			// The serialized object is written first. The same file is then reopened without
			// append and rewritten as JSON text, so the file ends up holding only the JSON array
			// that readCardBinList parses.
			ObjectOutputStream objeectOutpuStream = new ObjectOutputStream(new FileOutputStream(tempFile));
			objeectOutpuStream.writeObject(list);
			objeectOutpuStream.close();
			
			//生成json
			BufferedWriter outputStream = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile), "UTF-8"));
			int listSize = list.size();
			// Puts "[" and a newline before the first element, a comma and a newline after each
			// element but the last, and "]" after the last. An empty list writes nothing.
			for(int i=0; i<listSize; i++){
				if(i==0){
					outputStream.write("[");
					outputStream.newLine();
				}
				
				outputStream.write(toJson(list.get(i)));
				if(i != listSize-1){
					outputStream.write(",");
					outputStream.newLine();
						
				}					
				if(i==listSize-1)
					outputStream.write("]");
				outputStream.flush();
				
			}
			outputStream.close();

			Log.d("CardBinHelper", "saveList: " + targetName + ":" + version);
			
			updateVersion(targetName, version);

		} catch (Exception e) {
			Log.e("Exception", "error", e);
		}

	}

	/**
	 * Only "card.json" and "card_18.json" get a version entry; any other target name is written
	 * but not versioned.
	 */
	private void updateVersion(String fileName, String version) {
		if ("card.json".equals(fileName)) {
			saveVersion("card.json", version);
		}
		if ("card_18.json".equals(fileName)) {
			saveVersion("card_18.json", version);
		}
	}

	
	/**
	 * Returns null on any failure, such as a missing file or JSON that does not parse. It strips
	 * spaces just like importStream does.
	 */
	public List<CardBinModel> readCardBinList(String fileName) {
		ArrayList<CardBinModel> list = null;
		try {
			
			File dataFile = context.getFilesDir();
			File tempFile = new File(dataFile, fileName);
			FileInputStream fis = new FileInputStream(tempFile);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis, "utf-8"));

			StringBuffer sb = new StringBuffer ();
			String line;
			while((line = br.readLine())!= null) {
				sb.append(line);
			}
		       

        	String jsonString = sb.toString().replace(" ", ""); //去除所有空格

			Gson gson = new Gson();

			list = gson.fromJson(jsonString, new TypeToken<ArrayList<CardBinModel>>() {
			}.getType());

		} catch (Exception e) {
			Log.e("Exception", "error", e);
		}
		
		return list;
	}
	
	/**
	 * Runs asynchronously. When it succeeds, it checks each list on its own and may start zero,
	 * one or two downloads, each into its own temp file.
	 */
	public void fetchUpdate(){
        MerchantApiManager apiManager = MerchantApiManager.getInstance();
        apiManager.queryUpCardBin(new ResponseCallback() {

            @Override
            public void onSuccess(Object data) {
            	handleUpdate((UpCardBinModel)data);
            }

            public void handleUpdate(UpCardBinModel data) {
                if (null != data) {

            		String cardBinVersion = data.getCardBinVer();
            		String cardBinUrl = data.getCardBinUrl();
            		// Goes through getInstance, which returns the same singleton object that
            		// startDownload runs on.
            		if(getInstance().isCardBinNewer(cardBinVersion)){
            			startDownload(cardBinUrl, "temp_card.json", "card.json", cardBinVersion);
            		}
            		
            		String regCardBinVersion = data.getRegCardBinVer();
            		String regCardBinUrl = data.getRegCardBinUrl();
            		if(getInstance().isRegCardBinNewer(regCardBinVersion)){
            			startDownload(regCardBinUrl, "temp_card_18.json", "card_18.json", regCardBinVersion);
            		}
                }

            }

            // Error statuses and network errors are ignored, so the stored lists and versions stay
            // as they are.
            @Override
            public void onOtherStatus(String code, String message) {

            }

            @Override
            public void onNetError(VolleyError error) {

            }
        });
	}
	
	

}
