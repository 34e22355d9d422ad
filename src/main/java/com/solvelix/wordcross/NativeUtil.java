/*
 * Static bridge between the game engine's BBAndroidGame activity and Android services: files and
 * assets, preference files, clipboard, alarms and notifications, share and store intents, screen
 * orientation, hashing, 64-bit flag strings and UTC date math. Almost every method fetches the
 * current activity through BBAndroidGame.AndroidGame().GetActivity(), and most swallow exceptions,
 * returning an empty string, false or zero instead. OnCreate must run first: it fixes the origin
 * for Millisecs and Microsecs and builds the shared securePreferences store that GetRecordString
 * and StoreRecordString use, falling back to the plain "d" preferences file while it is null.
 * Record strings are kept in two alternating files per path, path1.dat and path2.dat, so one
 * complete copy survives an interrupted write. Status bar, app launch and share calls are posted
 * with runOnUiThread, and every activity launch goes through the logging startActivity wrapper at
 * the end.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Pattern;

class NativeUtil
{
	/**
	 * Returns true when getApplicationInfo finds the package; that call throws
	 * NameNotFoundException for an unknown package, which the catch turns into false. Any other
	 * failure, such as a null activity, also yields false.
	 */
	public static boolean AppExists(String packageName)
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
			
			Context context = activity.getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			packageManager.getApplicationInfo(packageName, 0);
			return true;
		}
		catch(Exception e)
		{
		}
		
		return false;
	}

	/**
	 * Undoes ScheduleNotification for one id in two steps: it cancels the pending alarm and
	 * removes a notification that is already shown. The PendingIntent only matches the scheduled
	 * one if it uses the same request code (notifId) and an Intent for LocalNotification; extras
	 * take no part in that matching, so a bare Intent is enough here.
	 */
	static void CancelNotification(int notifId)
	{
		try
		{
			// activity
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			// context
			Context context = activity.getApplicationContext();

			// cancel alarm
			Context baseContext = activity.getBaseContext();

			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

			if (alarmManager != null)
			{
				// FLAG_UPDATE_CURRENT returns the existing PendingIntent when one matches; one of
				// the mutability flags is required for apps targeting Android 12 and later.
				int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifId, new Intent(activity, LocalNotification.class), flags);

				alarmManager.cancel(pendingIntent);
			}

			// cancel notification
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

			if (notificationManager != null)
			{
				notificationManager.cancel(notifId);
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Only finishes the activity; the process itself is not ended here.
	 */
	public static void CloseApp()
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		if (activity != null)
		{
			activity.finish();
		}
	}
	
	public static void CopyToClipboard(String s)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		Context c = activity.getApplicationContext();
		Context c2 = activity.getBaseContext();

		ClipboardManager clipboard = (ClipboardManager)c.getSystemService(Context.CLIPBOARD_SERVICE);

		// A null label is accepted; only the text matters for pasting.
		ClipData clip = ClipData.newPlainText(null, s);

		clipboard.setPrimaryClip(clip);
	}

	/**
	 * Inverse of EncodeString. Literal plus signs are turned into %2B first because URLDecoder
	 * would otherwise decode them as spaces: "a+b%20c" becomes "a%2Bb%20c" and then "a+b c". On a
	 * malformed escape the exception is swallowed and the input comes back with its plus signs
	 * already replaced, e.g. "a+%zz" returns "a%2B%zz".
	 */
	public static String DecodeString(String s)
	{
		try
		{
			s = s.replace("+", "%2B");

			s = java.net.URLDecoder.decode(s, "UTF-8");
		}
		catch(Exception e)
		{
		}

		return s;
	}

	/**
	 * Maps the engine path to a file path and removes it with all of its contents; when the mapped
	 * path is empty nothing is deleted.
	 */
	public static void DeleteDir(String path)
	{
		String dst = "";
		
		dst = BBAndroidGame.AndroidGame().PathToFilePath(path);
		
		if (!dst.isEmpty())
		{
			File fileOrDirectory = new File(dst);
			
			String path2 = fileOrDirectory.getAbsolutePath();
			
			DeleteRecursive(fileOrDirectory);
		}
	}
	
	/**
	 * Deletes a single file; File.delete returns false for a missing file or a non-empty
	 * directory, and any exception also yields false.
	 */
	public static boolean DeleteFile(String path)
	{
		try
		{
			String filePath = BBAndroidGame.AndroidGame().PathToFilePath(path);
		
			File file = new File(filePath);
			
			return file.delete();
		}
		catch(Exception e)
		{
		}
		
		return false;
	}

	/**
	 * Depth-first delete: children go before their parent because File.delete fails on a non-empty
	 * directory. Results of each delete are ignored, so a child that can't be removed leaves its
	 * parent in place as well.
	 */
	static void DeleteRecursive(File fileOrDirectory)
	{
		if (fileOrDirectory.isDirectory())
		{
			String[] children = fileOrDirectory.list();
			
			for (int i = 0; i < children.length; i++)
			{
				File child = new File(fileOrDirectory, children[i]);
				
				if (child.isDirectory())
				{
					DeleteRecursive(child);
				}
				else
				{
					child.delete();
				}
			}
		}
		
		fileOrDirectory.delete();
	}

	/**
	 * Percent-encodes as UTF-8. URLEncoder writes spaces as +, and those are then turned into %20,
	 * so "a b" becomes "a%20b"; a literal plus in the input is already %2B at that point and isn't
	 * affected.
	 */
	public static String EncodeString(String s)
	{
		try
		{
			s = java.net.URLEncoder.encode(s, "UTF-8");
			s = s.replace("+", "%20");
		}
		catch(Exception e)
		{
		}

		return s;
	}

	/**
	 * True when the FLAG_EXTERNAL_STORAGE bit is set in the application flags, meaning the app is
	 * installed on external storage.
	 */
	public static boolean ExternalInstall()
	{
		boolean retVal = false;

		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			ApplicationInfo ai = activity.getApplicationContext().getApplicationInfo();

			if ((ai.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE)
			{
				retVal = true;
			}
		}
		catch(Exception e)
		{
		}

		return retVal;
	}

	public static boolean FileExists(String file)
	{
		boolean exists = false;

		file = FixDataPath(file);
		
		if (file.startsWith("monkey://data/"))
		{
			File f = new File(BBAndroidGame.AndroidGame().PathToAssetPath(file));
	
			String filePath = BBAndroidGame.AndroidGame().PathToAssetPath(file);
	
			AssetManager assetMan = BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getResources().getAssets();
	
			InputStream input = null;
	
			try
			{
				input = assetMan.open(filePath);
	
				exists = true;
			}
			catch(IOException e)
			{
				exists = false;
			}
			
			// The stream is opened only as a probe and is closed straight away.
			if (input != null)
			{
				try
				{
					input.close();
				}
				catch(IOException ee)
				{					
				}
			}
		}
		else
		{
			File f = null;
			
			if (file.startsWith("monkey://"))
			{
				f = new File(BBAndroidGame.AndroidGame().PathToFilePath(file));
			}
			else
			{
				f = new File(file);
			}
			
			exists = f.exists();
		}
		
		return exists;
	}

	public static String FixDataPath(String path)
	{
		int i = path.indexOf(":/", 0);
		
		if (i != -1 && path.indexOf("/", 0) == i+1)
		{
			return path;
		}
		
		if (path.startsWith("./") || path.startsWith("/"))
		{
			return path;
		}
		
		return "monkey://data/" + path;
	}

	/**
	 * Packs two 32-bit flag words into one 64-bit number written as a decimal string: the first
	 * word fills bits 0-31 and the second bits 32-63. The mask with 4294967295L stops sign
	 * extension, so a first word of -1 contributes 0xFFFFFFFF rather than all 64 bits. Example:
	 * (1, 2) gives 2*2^32 + 1 = 8589934593, a string IsBitSet, SetBit and Int64StringToBitArray
	 * can read.
	 */
	public static String Flag64ToString(int gamePlaysPerDayFlags, int adsPerDayFlags)
	{
		long flags = (long)(gamePlaysPerDayFlags & 4294967295L);

		flags = flags | ((long)adsPerDayFlags << 32);

		return Long.toString(flags);
	}

	/**
	 * Throws an unchecked RuntimeException that this method doesn't catch.
	 */
	public static void ForceCrash()
	{
		throw new RuntimeException("ForceCrash");
	}

	/**
	 * Wall-clock origin for Millisecs, set in OnCreate.
	 */
	static long startMillisecs;
	/**
	 * System.nanoTime origin for Microsecs, set in OnCreate; nanoTime has no fixed epoch, so only
	 * differences from this value mean anything.
	 */
	static long startMicrosecsTime;

	public static String GetDevice()
	{
		return Build.MODEL;
	}

	/**
	 * Returns notificationUserInfo, or an empty string while none is stored.
	 */
	static String GetLaunchNotification()
	{
		if (notificationUserInfo != null)
		{
			return notificationUserInfo;
		}
		
		return new String();
	}
	
	/**
	 * Only the language code, e.g. "en", without a country part.
	 */
	public static String GetLocale()
	{
		return Locale.getDefault().getLanguage();
	}
	
	
	/**
	 * Concatenates every file in the log folder line by line, each line ending in '\n'; files come
	 * in listFiles order, which isn't sorted. A file that fails partway keeps the lines already
	 * appended from it, and the loop goes on to the next file.
	 */
	static String GetLogs()
	{
		File logDir = new File(NativeLogger.GetLogFolder());
		
		File[] logFilesArray = logDir.listFiles();
		
		// listFiles returns null when the folder is missing or unreadable.
		if (logFilesArray == null || logFilesArray.length == 0)
		{
			return "";
		}
		
		StringBuilder text = new StringBuilder();
		
		for (File logFile : logFilesArray)
		{
			try
			{
				BufferedReader br = new BufferedReader(new FileReader(logFile));
			    String line;

				while ((line = br.readLine()) != null)
				{
			        text.append(line);
			        text.append('\n');
			    }
			    
			    br.close();
			}
			catch (IOException e)
			{
				// error reading file, but continuing..
			}
		}
		
		return text.toString();
	}

	public static String GetOSVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Reads from the plain "d" preferences file, which SetPref writes and which record strings
	 * fall back to; a missing key or any failure gives an empty string.
	 */
	public static String GetPref(String key)
	{
		String value = "";
		
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		try
		{
			SharedPreferences settings = activity.getSharedPreferences("d", Context.MODE_PRIVATE);
		
			value = settings.getString(key, "");
		}
		catch(Exception ee)
		{
		}
		
		if (value == null)
		{
			value = "";
		}		
		
		return value;
	}

	/**
	 * Reads a record saved by StoreRecordString, which keeps up to two files, path1.dat and
	 * path2.dat, in the app's files directory. Both exist only when a write made the new file but
	 * didn't get to delete the old one; then one is chosen, the other deleted, and the chosen one
	 * read. If no file gives text, it falls back to the secure store, or to the plain "d"
	 * preferences when that store wasn't created. The result is never null.
	 */
	public static String GetRecordString(String path)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		String data = null;

		try
		{
			String filesDirPath = activity.getFilesDir().getPath();

			String key1 = path + "1.dat";
			String key2 = path + "2.dat";

			File file1 = new File(filesDirPath, key1);
			File file2 = new File(filesDirPath, key2);

			boolean exists1 = file1.exists();
			boolean exists2 = file2.exists();

			String fileToOpen = null;

			if (exists1 && exists2)
			{
				// Example: path1.dat modified at 100 with 50 bytes and path2.dat at 200 with 60
				// bytes gives path1.dat read and path2.dat deleted; were path1.dat empty,
				// path2.dat would be read and path1.dat deleted. When both are empty, neither is
				// chosen or deleted and the preference fallback runs.
				long modified1 = file1.lastModified();
				long modified2 = file2.lastModified();

				long size1 = file1.length();
				long size2 = file2.length();

				// both files exist: prefer the older one if it is non-empty
				if (modified2  >=  modified1)
				{
					// file2 newer
					if (size1 > 0)
					{
						// file1 non-empty
						fileToOpen = key1;

						activity.deleteFile(key2);
					}
					else
					{
						// file1 empty
						if (size2 > 0)
						{
							// file2 non-empty
							fileToOpen = key2;

							activity.deleteFile(key1);
						}
					}
				}
				else
				{
					// file1 newer
					if (size2 > 0)
					{
						// file2 non-empty
						fileToOpen = key2;

						activity.deleteFile(key1);
					}
					else
					{
						// file2 empty
						if (size1 > 0)
						{
							// file1 non-empty
							fileToOpen = key1;

							activity.deleteFile(key2);
						}
					}
				}
			}
			else if (exists1)
			{
				fileToOpen = key1;
			}
			else if (exists2)
			{
				fileToOpen = key2;
			}

			if (fileToOpen != null)
			{
				InputStream is = activity.openFileInput(fileToOpen);

				Scanner s = new java.util.Scanner(is, "UTF-8");

				try
				{
					// The \\A delimiter (start of input) makes next() return the whole stream as
					// one token; on an empty file next() throws, which the outer catch turns into
					// the preference fallback.
					data = s.useDelimiter("\\A").next();
				}
				finally
				{
					// closing the scanner also closes the underlying file stream
					s.close();
				}
			}
		}
		catch(Exception ee)
		{
		}

		// An empty result counts as missing too, so the copy StoreRecordString also writes to
		// preferences is tried.
		if (data == null || data.length() == 0)
		{
			SecurePreferences sp = securePreferences;

			try
			{
				if (sp != null)
				{
					data = sp.getString(path);
				}
				else
				{
					SharedPreferences settings = activity.getSharedPreferences("d", Context.MODE_PRIVATE);

					data = settings.getString(path, "");
				}
			}
			catch(Exception ee)
			{
			}
		}

		if (data == null)
		{
			data = "";
		}

		return data;
	}

	/**
	 * Free bytes on the data partition in whole megabytes, truncated: 1,572,864,000 available
	 * bytes give 1500.
	 */
	public static int GetRemainingDiskSpace()
	{
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getAbsolutePath());
		
		int retVal = (int)(stat.getAvailableBytes() / 1024/1024);
		
		return retVal;
	}

	/**
	 * Uses its own named preferences file, separate from "d" and "perma"; a missing key or an
	 * error gives an empty string.
	 */
	public static String GetSharedPreferencesString(String key)
	{
		String retVal = "";
		
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
			SharedPreferences prefs = activity.getSharedPreferences("com.solvelix.wordchums.Shared", Context.MODE_PRIVATE);

			retVal = prefs.getString(key, "");
		}
		catch(Exception e)
		{
			retVal = "";
		}
		
		return retVal;
	}

	/**
	 * Requests immersive sticky full screen, hiding both status and navigation bars and letting
	 * them reappear briefly on a swipe. View flags have to be set on the UI thread, hence
	 * runOnUiThread; below KitKat nothing is done because IMMERSIVE_STICKY doesn't exist there.
	 */
	public static void HideStatusBar()
	{
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

						activity.getWindow().getDecorView().setSystemUiVisibility(flags);
					}
					catch(Exception e)
					{
					}
				}
			});
		}
	}

	/**
	 * Builds the SecurePreferences store, passing "d" and a token that is the SHA-1 hex of a fixed
	 * id, the package name and a fixed suffix, so the token is the same on every launch of the
	 * same package. On any failure securePreferences keeps its previous value (null on first run),
	 * and record reads and writes then use the plain preferences.
	 */
	public static void InitSecurePreferences()
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			String id = "1362549736";
			String packageName = activity.getPackageName();
			String engine = "ENGINE";
			String base = id + packageName + engine;
			String token = Sha1(base);

			securePreferences = new SecurePreferences(activity, "d", token, true);
		}
		catch(SecurePreferences.SecurePreferencesException e)
		{
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Expands a decimal 64-bit number into 64 ints of 0 or 1, least significant bit first: "5"
	 * gives 1, 0, 1 followed by zeros. Although >>= shifts in sign bits, a negative number still
	 * yields exactly its 64 bits because the loop stops after 64 steps; an unparsable string
	 * leaves all zeros.
	 */
	public static int[] Int64StringToBitArray(String num)
	{
		int[] bitArray = new int[64];

		try
		{
			long parsed = Long.parseLong(num);

			for (int i = 0; i < 64; ++i)
			{
				bitArray[i] = (int)(parsed & 0x1);

				parsed >>= 1;
			}
		}
		catch(Exception ee)
		{
			// cannot parse number
		}

		return bitArray;
	}

	/**
	 * Tests one bit of a decimal 64-bit number such as one from Flag64ToString: for "8589934593",
	 * bits 0 and 33 are set and bit 1 is not. Unlike Int64StringToBitArray, a bad string throws
	 * NumberFormatException to the caller. Java uses only the low six bits of the shift count, so
	 * bit 64 behaves like bit 0.
	 */
	public static boolean IsBitSet(String numStrBE, int bit)
	{
		long num = Long.parseLong(numStrBE);

		long mask = (long)(1L << bit);

		boolean retVal = ((num & mask) != 0L);

		return retVal;
	}

	/**
	 * Matches on the manufacturer string and three model name patterns; any other device returns
	 * false.
	 */
	public static boolean IsKindle()
	{
		if (Build.MANUFACTURER.equals("Amazon"))
		{
			String model = Build.MODEL;

			if 	(model.equals("Kindle Fire") ||
				model.startsWith("KF") ||
				model.startsWith("SD"))
				return true;
		}

		return false;
	}

	/**
	 * Fills as many of year, month (1-12), day, hour, minute, second and millisecond as results
	 * has room for, in that order, using the device's default time zone; a three-element array
	 * gets only the date. timeStamp is in seconds and is widened to long before multiplying so the
	 * millisecond value can't overflow int.
	 */
	public static void LocalDate(int timeStamp, int[] results)
	{
		int fieldCount = results.length;
		if (fieldCount <= 0)
		{
			return;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis((long)timeStamp * 1000L);

		results[0] = calendar.get(Calendar.YEAR);

		if (fieldCount <= 1)
		{
			return;
		}

		results[1] = calendar.get(Calendar.MONTH) + 1;

		if (fieldCount <= 2)
		{
			return;
		}

		results[2] = calendar.get(Calendar.DAY_OF_MONTH);

		if (fieldCount <= 3)
		{
			return;
		}
		
		results[3] = calendar.get(Calendar.HOUR_OF_DAY);

		if (fieldCount <= 4)
		{
			return;
		}

		results[4] = calendar.get(Calendar.MINUTE);

		if (fieldCount <= 5)
		{
			return;
		}

		results[5] = calendar.get(Calendar.SECOND);

		if (fieldCount <= 6)
		{
			return;
		}

		results[6] = calendar.get(Calendar.MILLISECOND);
	}

	/**
	 * Java uses only the low five bits of shift, so Lsl(1, 33) returns 2.
	 */
	public static int Lsl(int x, int shift)
	{
		return x << shift;
	}

	/**
	 * Unsigned shift: zeros come in from the left, so Lsr(-1, 28) is 15, where >> would keep -1.
	 */
	public static int Lsr(int x, int shift)
	{
		return x >>> shift;
	}

	/**
	 * Upper-case hex digest of the UTF-8 bytes, two digits per byte, 32 characters in all; a
	 * missing algorithm or charset gives an empty string. %02X on a negative byte prints its
	 * unsigned value, so -1 becomes "FF".
	 */
	public static String Md5(String s)
	{
		MessageDigest digest = null;
		try
		{
			digest = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e1)
		{
			return "";
		}

		byte[] input;
		try
		{
			input = digest.digest(s.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException e)
		{
	    	return "";
	    }

		StringBuilder output = new StringBuilder();

		for (byte b : input)
		{
			output.append(String.format("%02X", b));
		}

		return output.toString();
	}

	/**
	 * Microseconds since OnCreate, cut to int: it wraps after 2^31 microseconds, about 35.8
	 * minutes, so only differences between nearby readings are meaningful.
	 */
	public static int Microsecs()
	{
		int microsecs = (int)((System.nanoTime() - startMicrosecsTime) / 1000);
			
		return microsecs;
	}

	/**
	 * Milliseconds since OnCreate as int, wrapping after about 24.8 days; it follows the wall
	 * clock, so changing the device time shifts it.
	 */
	public static int Millisecs()
	{
		int msecs = (int)(System.currentTimeMillis() - startMillisecs);
			
		return msecs;
	}

	public static String MusicExtension()
	{
		return ".ogg";
	}
	
	/**
	 * Must run before Millisecs, Microsecs and the record-string calls rely on their state; until
	 * then both time origins are 0 and securePreferences is null.
	 */
	public static void OnCreate()
	{
		startMillisecs = System.currentTimeMillis();
		startMicrosecsTime = System.nanoTime();
		
		InitSecurePreferences();
	}

	public static void OnDestroy()
	{
	}

	/**
	 * Launches another installed app through its launcher intent; getLaunchIntentForPackage
	 * returns null when the package isn't installed or has no launcher activity, and then nothing
	 * happens.
	 */
	public static void OpenApp(String packageName)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					PackageManager pkgMgr = (PackageManager)activity.getPackageManager();
				
					Intent intent = pkgMgr.getLaunchIntentForPackage(packageName);
				
					if (intent != null)
					{
						safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
					}
				}
				catch(Exception e)
				{
				}
			}
		});
	}
	
	/**
	 * Tries the store app's own URI scheme first and returns; if starting it throws because no
	 * activity handles that scheme, the same page is opened as a web URL instead.
	 */
	public static void OpenAppStore(String appId, int option, boolean amazonBuild, boolean forWC)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread(new Runnable()
		{
		    @Override
		    public void run()
		    {
				try
				{
					String url;
					Intent intent;

					try
					{
						// try to open the play store app
						if (amazonBuild)
						{
							url = "amzn://apps/android?p=" + appId;
						}
						else
						{
							url = "market://details?id=" + appId;
						}

						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

						safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);

						return;
					}
					catch(Exception ee)
					{
						// play store app doesn't exist, open in the browser
						if (amazonBuild)
						{
							url = "http://www.amazon.com/gp/mas/dl/android/" + appId;
						}
						else
						{
							url = "http://play.google.com/store/apps/details?id=" + appId;
						}

						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

						safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
					}
				}
				catch(Exception e)
				{
				}
			}
		});
	}
	
	/**
	 * One 400 ms vibration; a missing VIBRATE permission throws SecurityException, which is
	 * ignored. This method reads BBAndroidGame._activity directly rather than calling GetActivity.
	 */
	public static void Vibrate()
	{
		try
		{
			Vibrator vibrator = (Vibrator)BBAndroidGame._activity.getSystemService(Context.VIBRATOR_SERVICE);

			if (vibrator != null)
			{
				//request vibrate
				vibrator.vibrate(400);
			}
		}
		catch(SecurityException e)
		{
		}
	}

	/**
	 * Whole-string, case-insensitive match: the (?i) prefix turns on case folding and
	 * Pattern.matches needs the entire input to match, so ("ab", "AB") is true but ("ab", "xab")
	 * is false. A bad pattern throws PatternSyntaxException to the caller.
	 */
	public static boolean RegexMatch(String pattern, String s)
	{
		return Pattern.matches("(?i)" + pattern, s);
	}

	/**
	 * Removes the key from the file used by Get/SetSharedPreferencesString; commit writes
	 * synchronously.
	 */
	public static void RemoveSharedPreferencesString(String key)
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
			SharedPreferences prefs = activity.getSharedPreferences("com.solvelix.wordchums.Shared", Context.MODE_PRIVATE);

			Editor editor = prefs.edit();
			
			editor.remove(key);
			editor.commit();
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Stores the engine state under ".monkeystate" in the activity's own preferences; apply
	 * returns at once and writes to disk in the background, unlike the commit calls elsewhere in
	 * this class.
	 */
	public static void SaveStateAsync(String state)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(".monkeystate", state);
		editor.apply();
	}

	public static void SetBadgeNumber(int number)
	{
	}

	/**
	 * Arms a one-shot RTC_WAKEUP alarm that broadcasts to LocalNotification with the message,
	 * title, sound, app id and id as extras, and userInfo only when non-empty. notifId is also the
	 * PendingIntent request code, so scheduling the same id again replaces the earlier alarm and
	 * CancelNotification can find it.
	 */
	static void ScheduleNotification(int notifId, int secondsFromNow, String msg, String title, String sound, String appId, String userInfo)
	{
		try
		{
			Calendar calendar = Calendar.getInstance();

			// Seconds are widened to long before multiplying; 3600 sets the alarm one hour from
			// now.
			calendar.setTimeInMillis(System.currentTimeMillis() + ((long)(secondsFromNow) * 1000L));

			// activity
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			// context
			Context context = activity.getApplicationContext();

			// setup alarm
			Context baseContext = activity.getBaseContext();
		
			AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
			if (alarmManager != null)
			{
				Intent intent = new Intent(activity, LocalNotification.class);

				intent.putExtra("message", msg);
				intent.putExtra("title", title);
				intent.putExtra("sound", sound);
				intent.putExtra("appId", appId);
				intent.putExtra("notifId", notifId);

				if (userInfo.length() > 0)
				{
					intent.putExtra("userInfo", userInfo);
				}

				int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifId, intent, flags);

				// From Android 12 exact alarms need a separate permission and setExact throws
				// without it, so when canScheduleExactAlarms is false the inexact set is used and
				// the system may deliver later.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
				{
					if (alarmManager.canScheduleExactAlarms())
					{
						alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
					}
					else
					{
						alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
					}
				}
				else
				{
					alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
				}
			}
		}
		catch(Exception e)
		{
			// cannot figure out how to schedule notifications
		}
	}

	/**
	 * Returns the decimal number with one bit turned on; SetBit("1", 33) gives "8589934593".
	 * Setting bit 63 makes the result negative, which Long.parseLong still reads back.
	 */
	public static String SetBit(String numStr, int bit)
	{
		long num = Long.parseLong(numStr);

		long mask = (long)(1L << bit);

		long result = num | mask;

		return Long.toString(result);
	}

	/**
	 * The activity may be recreated when the requested orientation differs from the current one.
	 */
	public static void SetOrientationLandscape()
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		catch(Exception e)
		{
		}
	}

	public static void SetOrientationPortrait()
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Lets the system choose the orientation again after a fixed one was requested.
	 */
	public static void SetOrientationUnspecified()
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Writes to a third preferences file, "perma", separate from "d" and the named shared file;
	 * commit blocks until written and its result is ignored.
	 */
	public static void SetPermaString(String key, String value)
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			SharedPreferences settings = activity.getSharedPreferences("perma", Context.MODE_PRIVATE);

			Editor editor = settings.edit();

			editor.putString(key, value);

			editor.commit();
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Writes to the plain "d" file that GetPref reads; commit blocks until written and its result
	 * is ignored.
	 */
	public static void SetPref(String key, String value)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		try
		{
			SharedPreferences settings = activity.getSharedPreferences("d", Context.MODE_PRIVATE);
			
			Editor editor = settings.edit();
			
			editor.putString(key, value);
			
			editor.commit();
		}
		catch(Exception ee)
		{
		}
	}

	public static void SetSharedPreferencesString(String key, String value)
	{
		try
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
			SharedPreferences prefs = activity.getSharedPreferences("com.solvelix.wordchums.Shared", Context.MODE_PRIVATE);

			Editor editor = prefs.edit();

			editor.putString(key, value);
			editor.commit();
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Same as Md5 but SHA-1, giving 40 upper-case hex digits; InitSecurePreferences builds its
	 * token with it.
	 */
	public static String Sha1(String s)
	{
		MessageDigest digest = null;

		try
		{
			digest = MessageDigest.getInstance("SHA-1");
		}
		catch (NoSuchAlgorithmException e1)
		{
			return "";
		}

		byte[] input;
		try
		{
			input = digest.digest(s.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException e)
		{
			return "";
		}

		StringBuilder output = new StringBuilder();

		for (byte b : input)
		{
			output.append(String.format("%02X", b));
		}

		return output.toString();
	}

	/**
	 * Offers every file in the internal log folder to a chooser as content URIs from the app's
	 * FileProvider authority, so receiving apps can read files from private storage. It returns
	 * the file names, each preceded by a comma, as in ",a.txt,b.txt"; the chooser itself starts
	 * later on the UI thread, after this returns.
	 */
	static String ShareLogs()
	{
		File logDir = new File(NativeLogger.GetInternalLogFolder());
		
		File[] logFilesArray = logDir.listFiles();
		
		if (logFilesArray == null || logFilesArray.length == 0)
		{
			return "";
		}
		
        StringBuilder text = new StringBuilder();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		for (File logFile : logFilesArray)
		{
			uris.add(FileProvider.getUriForFile(activity, "com.solvelix.wordcross.fileprovider", logFile));
			
			text.append(",");
			text.append(logFile.getName());
		}
		
		activity.runOnUiThread(new Runnable()
		{		
			@Override
			public void run()
			{
				try
				{
					Intent shareIntent = new Intent();
					
					shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
					shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
					shareIntent.setType("text/plain");

					safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, Intent.createChooser(shareIntent, "Share logs to.."));
				}
				catch(Exception e)
				{
					// can't send?!
				}
			}
		});
		
		return text.toString();		
	}
	
	/**
	 * Opens the system share sheet with plain text; an empty text or subject is left out rather
	 * than sent as an empty extra.
	 */
	public static void ShareText(String text, String subject)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread(new Runnable()
		{		
			@Override
			public void run()
			{
				try
				{
					Intent intent = new Intent();

					intent.setAction(Intent.ACTION_SEND);
					if (text.length() > 0)
					{
						intent.putExtra(Intent.EXTRA_TEXT, text);
					}
					if (subject.length() > 0)
					{
						intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					}
					intent.setType("text/plain");

					safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, Intent.createChooser(intent, ""));
				}
				catch(Exception e)
				{
				}
			}
		});
	}
	
	/**
	 * Same as ShareText; the URL travels in EXTRA_TEXT, since ACTION_SEND has no separate URL
	 * field.
	 */
	public static void ShareUrl(String url, String subject)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread(new Runnable()
		{		
			@Override
			public void run()
			{
				try
				{
					Intent intent = new Intent();

					intent.setAction(Intent.ACTION_SEND);
					if (url.length() > 0)
					{
						intent.putExtra(Intent.EXTRA_TEXT, url);
					}
					if (subject.length() > 0)
					{
						intent.putExtra(Intent.EXTRA_SUBJECT, subject);
					}
					intent.setType("text/plain");

					safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, Intent.createChooser(intent, ""));
				}
				catch(Exception e)
				{
				}
			}
		});
	}
	
	/**
	 * Writes a method trace under the given name until StopTracing is called; the two calls must
	 * pair.
	 */
	public static void StartTracing(String trace)
	{
		Debug.startMethodTracing(trace);
	}
	
	public static void StopTracing()
	{
		Debug.stopMethodTracing();
	}
	
	/**
	 * Double-buffered write: if path1.dat exists the new data goes to path2.dat, otherwise to
	 * path1.dat, and the old file is deleted only after the new one was written and closed. An
	 * interrupted write thus leaves the previous copy intact, and GetRecordString sorts out the
	 * case where both remain. The data is then also put in the secure store, or the plain "d"
	 * preferences, so a failed file write still leaves a readable copy.
	 */
	public static void StoreRecordString(String path, String data)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		String key1 = path + "1.dat";
		String key2 = path + "2.dat";

		BufferedWriter bw = null;

		boolean exists1 = false;
		boolean exists2 = false;

		boolean writeSuccess = false;

		try
		{
			String filesDirPath = activity.getFilesDir().getPath();

			File file1 = new File(filesDirPath, key1);
			File file2 = new File(filesDirPath, key2);

			exists1 = file1.exists();
			exists2 = file2.exists();

			// Example: with only path1.dat present, path2.dat is written and path1.dat deleted,
			// and the next call writes path1.dat and deletes path2.dat. When both exist, path2.dat
			// is overwritten and path1.dat deleted.
			String fileToWrite = exists1 ? key2 : key1;

			bw = new BufferedWriter(new OutputStreamWriter(activity.openFileOutput(fileToWrite, Context.MODE_PRIVATE), "UTF-8"));
			bw.write(data);
			writeSuccess = true;
		}
		catch(Exception e)
		{
			// failed to write to the file
			writeSuccess = false;
		}

		if (bw != null)
		{
			try
			{
				// close flushes the BufferedWriter, so a disk-full error can surface here; it then
				// skips the delete and the old file stays.
				bw.close();

				if (writeSuccess)
				{
					// successfully written to file1 or file2, delete the old file
					if (exists1)
					{
						activity.deleteFile(key1);
					}
					else if (exists2)
					{
						activity.deleteFile(key2);
					}
				}
			}
			catch(Exception ee)
			{
				// failed to close the file
			}
		}

		SecurePreferences sp = securePreferences;

		if (sp != null)
		{
			try
			{
				sp.put(path, data);
			}
			catch(SecurePreferences.SecurePreferencesException e)
			{
				// failed to write to the file
			}
		}
		else
		{
			try
			{
				SharedPreferences settings = activity.getSharedPreferences("d", Context.MODE_PRIVATE);

				Editor editor = settings.edit();

				editor.putString(path, data);

				editor.commit();
			}
			catch(Exception ee)
			{
			}
		}
	}
	
	/**
	 * Parses the integer part of a decimal string, dropping everything from the first dot: "12.9"
	 * gives 12 and "-3.5" gives -3. Non-negative values are parsed as long and cast, so
	 * "4294967295" wraps to -1 instead of failing, while a too-large negative value throws and
	 * yields 0. Null, empty, ".5" or non-numeric input also yields 0.
	 */
	public static int StrToInt(String str)
	{
		int retVal = 0;

		try
		{
			if (str != null)
			{
				if (str.contains("."))
				{
					int decimalIdx = str.indexOf(".");
					
					str = str.substring(0, decimalIdx);
				}
			
				if (!str.isEmpty())
				{
					if (str.startsWith("-"))
					{
						retVal = Integer.parseInt(str);
					}
					else
					{
						long l = Long.parseLong(str);
					
						retVal = (int)l;
					}
				}
			}
		}
		catch(NumberFormatException e)
		{
		}
	
		return retVal;
	}

	/**
	 * Sends the user to the home screen and leaves the activity running in the background; if that
	 * launch throws, the activity is finished instead.
	 */
	public static void SuspendApp()
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		if (activity != null)
		{
			try
			{
				Intent intent = new Intent(Intent.ACTION_MAIN);

				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
			}
			catch(Exception e)
			{
				activity.finish();
			}
		}
	}

	public static String SoundExtension()
	{
		return ".ogg";
	}

	/**
	 * Converts a non-negative decimal string to base 62 with digits 0-9, A-Z, a-z, most
	 * significant first: "62" gives "10" and "3843" gives "zz". Zero and the empty string give an
	 * empty result, not "0", and a negative value also gives an empty result because the loop
	 * needs iVal >= 1.
	 */
	public static String ToStr62(String iStr)
	{
		String oStr = "";
		
		String c62 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		
		//iStr is Unsigned Int
		long iVal = Long.parseLong(iStr.equals("") ? "0" : iStr);
		
		while (iVal >= 1)
		{
			oStr = c62.substring((int)(iVal % 62), (int)(iVal % 62) + 1) + oStr;
			
			iVal /= 62;
		}
		
		return oStr;
	}
	
	/**
	 * Like LocalDate but in UTC, and a nine-element array also gets week of year and day of week.
	 * The first-day-of-week setting affects only the week number, not DAY_OF_WEEK. Example:
	 * timeStamp 0 fills 1970, 1, 1, 0, 0, 0, 0, then week 1 and day 4, a Thursday.
	 */
	public static void UTCDate(int timeStamp, int[] results)
	{
		int fieldCount = results.length;
		if (fieldCount <= 0)
		{
			return;
		}

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		calendar.setMinimalDaysInFirstWeek(4);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);		
		
		calendar.setTimeInMillis((long)timeStamp * 1000L);

		results[0] = calendar.get(Calendar.YEAR);

		if (fieldCount <= 1)
		{
			return;
		}

		results[1] = calendar.get(Calendar.MONTH) + 1;

		if (fieldCount <= 2)
		{
			return;
		}

		results[2] = calendar.get(Calendar.DAY_OF_MONTH);

		if (fieldCount <= 3)
		{
			return;
		}

		results[3] = calendar.get(Calendar.HOUR_OF_DAY);

		if (fieldCount <= 4)
		{
			return;
		}

		results[4] = calendar.get(Calendar.MINUTE);

		if (fieldCount <= 5)
		{
			return;
		}

		results[5] = calendar.get(Calendar.SECOND);

		if (fieldCount <= 6)
		{
			return;
		}

		results[6] = calendar.get(Calendar.MILLISECOND);

		if (fieldCount <= 7)
		{
			return;
		}
		
		// week of year (weeks start on Monday, the first week has at least 4 days)
		results[7] = calendar.get(Calendar.WEEK_OF_YEAR);

		if (fieldCount <= 8)
		{
			return;
		}

		// From 0 (Sunday) to 6 (Saturday)
		results[8] = calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * Current UTC date and time in the same field order as UTCDate but only up to milliseconds;
	 * the week settings don't affect these fields.
	 */
	public static void UTCDateNow(int[] results)
	{
		int fieldCount = results.length;
		if (fieldCount <= 0)
		{
			return;
		}

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		calendar.setMinimalDaysInFirstWeek(4);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);		

		results[0] = calendar.get(Calendar.YEAR);

		if (fieldCount <= 1)
		{
			return;
		}

		results[1] = calendar.get(Calendar.MONTH) + 1;

		if (fieldCount <= 2)
		{
			return;
		}

		results[2] = calendar.get(Calendar.DAY_OF_MONTH);

		if (fieldCount <= 3)
		{
			return;
		}

		results[3] = calendar.get(Calendar.HOUR_OF_DAY);

		if (fieldCount <= 4)
		{
			return;
		}

		results[4] = calendar.get(Calendar.MINUTE);

		if (fieldCount <= 5)
		{
			return;
		}

		results[5] = calendar.get(Calendar.SECOND);

		if (fieldCount <= 6)
		{
			return;
		}

		results[6] = calendar.get(Calendar.MILLISECOND);
	}

	/**
	 * Day of the current UTC year, 1 for January 1.
	 */
	public static int UTCDayOfYear()
	{
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Current Unix time in seconds, unlike Millisecs not relative to OnCreate; it fits in a signed
	 * int only up to 2^31 - 1 seconds after the epoch.
	 */
	public static int UTCTime()
	{
		int seconds = (int)(System.currentTimeMillis() / 1000L);
	
		return seconds;
	}
	
	/**
	 * Unix seconds of midnight UTC on the first day of next month; December of year Y moves to
	 * January of Y+1.
	 */
	static int UTCTimeNextMonth()
	{
		// get current UTC date
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		calendar.setMinimalDaysInFirstWeek(4);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);		
		
		int month = calendar.get(Calendar.MONTH);		
		int year = calendar.get(Calendar.YEAR);
		
		// set up calendar for the first of next month
		if (month == 11)
		{
			calendar.set(Calendar.MONTH, 0);
			calendar.set(Calendar.YEAR, year + 1);
		}
		else
		{
			calendar.set(Calendar.MONTH, month + 1);
		}
		
		// The day is set before the calendar recomputes, so on January 31 the month change gives
		// February 1 instead of rolling into March. Milliseconds are not cleared but the division
		// by 1000 drops them.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		long millis = calendar.getTimeInMillis();
		
		return (int)(millis / 1000);
	}
	
	/**
	 * Adds days, then months, then years to a Unix time in UTC and returns Unix seconds; negative
	 * counts subtract. Calendar.add clamps the day to the month length, so order matters: January
	 * 31 plus one month lands on the last day of February.
	 */
	static int UTCTimePlus(int secs, int days, int months, int years)
	{
		// utc calendar
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		// set to the time we want
		calendar.setTimeInMillis((long)secs * 1000L);
		
		calendar.add(Calendar.DAY_OF_MONTH, days);
		calendar.add(Calendar.MONTH, months);
		calendar.add(Calendar.YEAR, years);
		
		long millis = calendar.getTimeInMillis();
		
		return (int)(millis / 1000);
	}
	
	/**
	 * Moves the current moment one day ahead and sets hour, minute and second, returning Unix
	 * seconds; leftover milliseconds are dropped by the division. Calendar is lenient, so hour 25
	 * rolls over to 1 o'clock the next day.
	 */
	static int UTCTimeTomorrow(int hour, int minute, int seconds)
	{
		// get a calendar representing this time tomorrow
		Calendar calendar = Calendar.getInstance();
				
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, seconds);

		long millis = calendar.getTimeInMillis();
		
		return (int)(millis / 1000);
	}

	/**
	 * Starts from startTimeInSecsFromEpoch when it is positive, otherwise from now. Example: start
	 * 86400 with (9, 30, 0) moves to the next day and gives 2*86400 + 34200 = 207000.
	 */
	static int UTCTimeTomorrow2(int hour, int minute, int seconds, int startTimeInSecsFromEpoch)
	{
		// get a calendar representing this time tomorrow
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		calendar.setMinimalDaysInFirstWeek(4);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);

		if (startTimeInSecsFromEpoch > 0)
		{
			calendar.setTimeInMillis((long)startTimeInSecsFromEpoch * 1000L);
		}

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, seconds);

		long millis = calendar.getTimeInMillis();
		
		return (int)(millis / 1000);
	}	

	/**
	 * Week number of a Unix time in UTC, with Monday-start weeks and at least four days in week 1;
	 * days early in January can fall in week 52 or 53 of the previous year, and late December days
	 * in week 1.
	 */
	public static int UTCWeek(int timeStamp)
	{
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		calendar.setMinimalDaysInFirstWeek(4);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);		
		
		calendar.setTimeInMillis((long)timeStamp * 1000L);
		
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	// starts an activity, logging the call first
	public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1)
	{
		// Logs a fixed marker string, then starts the activity; a null intent is skipped rather
		// than passed on.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");

		if (p1 == null)
		{
			return;
		}

		p0.startActivity(p1);
	}

	/**
	 * Created by InitSecurePreferences; null until then or when creation failed, which makes
	 * record reads and writes use the plain "d" preferences.
	 */
	static SecurePreferences securePreferences;

	/**
	 * Returned by GetLaunchNotification; nothing in this class assigns it, so it is set from
	 * outside.
	 */
	public static String notificationUserInfo;
}
