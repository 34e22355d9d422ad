/*
 * Fetches the advertising id once in the background and caches it in a static field. Callers poll
 * GetAdvertisingID: it returns "" while the lookup is pending, then the id, or "-1" if none could
 * be found.
 */
package com.solvelix.wordcross;

import android.os.AsyncTask;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class NativeAdvertisingID
{
	private static String adID;
	
	public static String GetAdvertisingID()
	{
		if( adID == null )
		{
			// Set before the task starts so that repeated calls while it runs do not start a
			// second lookup.
			adID="";
			
			new AsyncTask<Void, Void, String>()
			{
				@Override
				protected String doInBackground(Void... params)
				{
					String id=null;
					
					AdvertisingIdClient.Info adInfo=null;
					
					try
					{
						adInfo=AdvertisingIdClient.getAdvertisingIdInfo(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext());
					}
					catch( Exception e )
					{
						e.printStackTrace();
					}
					
					try
					{
						// If the Play services lookup failed, the secure setting "advertising_id"
						// is read as a fallback.
						id=(adInfo!=null) ? adInfo.getId() : Settings.Secure.getString(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getContentResolver(), "advertising_id");
					}
					catch( Exception e )
					{
					}
					
					return id;
				}
				
				@Override
				protected void onPostExecute(String id)
				{
					// A null or empty result becomes "-1", which keeps a failed lookup distinct
					// from a pending one.
					if( id == null || id.isEmpty() )
					{
						adID="-1";
					}
					else
					{
						adID=id;
					}
				}
			}.execute();
		}
		
		return adID;
	}
}
