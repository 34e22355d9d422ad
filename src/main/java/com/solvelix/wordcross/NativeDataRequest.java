/*
 * Performs one HTTP request on a background thread and either keeps the response body in memory or
 * saves it to a file. Callers Open a connection, optionally call SetHeader, and then call Send or
 * SendText, which starts the thread. Run__UNSAFE__ writes any body, reads the reply and, on status
 * 200, stores it as a data buffer or, when a path was given, writes it to storage through
 * SaveFile. Status, BytesReceived, External and ResponseData report the outcome, and a status of
 * -1 means not finished or failed. SetExternal sets static flags, shared by all requests, that
 * choose between external, cache and internal locations.
 */
package com.solvelix.wordcross;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class NativeDataRequest extends BBThread{
	HttpURLConnection _con;
	String _sendText;
	String _encoding;
	String _path;
	int _status;
	/**
	 * Running byte count while reading, replaced by the final body length once the data is stored.
	 */
	int _recv;
	boolean _external;
	c_DataBuffer _response;
	boolean _preferExternal;
	static boolean _allowExternal;
	static boolean _useCache;

	int BytesReceived() {
		return _recv;
	}

	boolean External() {
		return _external;
	}

	/**
	 * Must come before SetHeader and Send, which use the connection made here. Errors from the URL
	 * or method are ignored, and the result fields are reset so the status starts at -1.
	 */
	void Open( String method, String url, String path, boolean preferExternal ) {
		_path = path;
		_preferExternal = preferExternal;

		try {
			_con = (HttpURLConnection)new URL(url).openConnection();
			_con.setRequestMethod(method);
		} catch (Exception e) {
		}

		_response = null;
		_status = -1;
		_recv = 0;
		_external = false;
	}

	c_DataBuffer ResponseData() {
		return _response;
	}
	
	@Override
	void Run__UNSAFE__() {
		try {
			// A text body is encoded as UTF-8 and streamed with a fixed length before the reply is
			// read.
			if (_sendText != null) {
				byte[] postData = _sendText.getBytes("UTF-8");
				_con.setDoOutput(true);
				_con.setFixedLengthStreamingMode(postData.length);
				
				OutputStream os = _con.getOutputStream();
				os.write(postData, 0, postData.length);
				os.close();
			}			
			
			// getInputStream throws for error statuses, and any IOException skips to the end with
			// _status left at -1.
			InputStream is = _con.getInputStream();
			byte[] bytes = new byte[4096];

		    ByteArrayOutputStream os = new ByteArrayOutputStream(1024);

		    int n;
		    // Reads in 4096-byte chunks, counting bytes as they arrive so BytesReceived can report
		    // progress.
		    while ((n = is.read(bytes)) >= 0) {
				os.write(bytes, 0, n);
				_recv += n;
		    }
		    is.close();

		    _status = _con.getResponseCode();
		    
		    if (_status == 200) {
		    	byte[] data = os.toByteArray();

		    	int len = data.length;

		    	// With _allowExternal set, the preferred location is tried first and the other
		    	// second. For example, preferExternal true with no mounted media falls back to
		    	// internal with _external false. Without it, only internal storage is tried, and a
		    	// failed save sets the status to -1.
		    	if (!_path.isEmpty()) {
		    		if (_allowExternal) {
		    			if (SaveFile(data, _preferExternal)) {
		    				_external = _preferExternal;
		    				_recv = len;
		    			} else if (SaveFile(data, !_preferExternal)) {
		    				_external = !_preferExternal;
		    				_recv = len;
		    			} else {
		    				_status = -1;
		    			}
		    		} else {
		    			if (SaveFile(data, false)) {
			    			_external = false;
			    			_recv = len;
			    		} else {
			    			_status = -1;
			    		}
		    		}
		    	} else {
		    		// With no path, the body is copied byte by byte into a new data buffer.
		    		_response = new c_DataBuffer().m_DataBuffer_new(len, false);
		    		if (_response != null) {
		    			for (int idx = 0; idx < len; ++idx) {
		    				_response.PokeByte(idx, data[idx]);
		    			}
		    			_recv = len;
		    		}
		    	}
		    }
		} catch (IOException e) {
	    }

		_con.disconnect();
	}

	/**
	 * Maps the relative path into cache, external or internal game storage, writes a .tmp sibling
	 * and renames it into place. Any existing file of that name is deleted first, and on failure
	 * both files are removed and false is returned, so no partial file remains.
	 */
	boolean SaveFile(byte[] data, boolean external) {
		String path;
		
		if (external) {
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return false;
			}
	
			if (_useCache) {
				path = BBAndroidGame.AndroidGame().PathToFilePath("monkey://cache/" + _path);
			} else {
				path = BBAndroidGame.AndroidGame().PathToFilePath("monkey://external/" + _path);
			}
		} else {
			path = BBAndroidGame.AndroidGame().PathToFilePath("monkey://internal/" + _path);
		}
		if (!path.isEmpty()) {
	        File file = new File(path);
	        File dir = file.getParentFile();
	        String mPath = dir.getAbsolutePath();
	        String mName = file.getName();
	        dir.mkdirs();
	
			File tempDataFile = new File(mPath, mName + ".tmp");
			File dataFile     = new File(mPath, mName);

			if (tempDataFile.exists()) {
				tempDataFile.delete();
			}
			if (dataFile.exists()) {
				dataFile.delete();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(tempDataFile, false);
			    fos.write(data);
				fos.flush();
			    fos.close();
			    fos = null;
			    if (tempDataFile.renameTo(dataFile)) {
					return true;
			    }
			} catch (Exception e) {
	        } finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
	        }
			if (tempDataFile.exists()) {
				tempDataFile.delete();
			}
			if (dataFile.exists()) {
				dataFile.delete();
			}
		}
		return false;
	}

	void SetHeader( String name, String value ) {
		_con.setRequestProperty(name, value);
	}

	/**
	 * Clears any body so the request goes out without one, then starts the thread.
	 */
	void Send() {
		_encoding = null;
		_sendText = null;
		
		Start();
	}

	void SendText( String text, String encoding ) {
		_sendText = text;
		_encoding = encoding;
		
		Start();
	}

	int Status() {
		return _status;
	}

	/**
	 * Static, so the flags apply to every request saved after the call.
	 */
	static void SetExternal(boolean allowExternal, boolean useCache) {
		_allowExternal = allowExternal;
		_useCache = useCache;
	}
}// end class NativeDataRequest
