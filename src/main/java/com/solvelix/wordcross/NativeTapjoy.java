/*
 * Wraps the Tapjoy SDK in static calls. It registers an instance as an activity delegate so that
 * start and stop reach the SDK. Create connects on the UI thread and sets the connecting and
 * connected flags. Placements are cached by name, and each has a status. RequestPlacement sets
 * STATUS_REQUESTING, the callbacks move it to STATUS_READY or back to -1, ShowPlacement moves only
 * STATUS_READY to STATUS_SHOWING, and dismissing returns it to -1. Balance and spend requests run
 * one at a time under flags guarded by lock. Their callbacks apply the results, and spent amounts
 * add up until read.
 */
package com.solvelix.wordcross;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyConnectFlag;

import java.util.HashMap;
import java.util.Map;

class NativeTapjoy extends ActivityDelegate
{
	public static final int STATUS_REQUESTING	= 0;
	public static final int STATUS_READY		= 1;
	public static final int STATUS_SHOWING		= 2;

	public static final String TAG = "NATIVETAPJOY";
	
	/**
	 * Monitor for placement status and the currency fields, which the SDK callbacks also change.
	 */
	static Boolean lock = new Boolean( true );

	static NativeTapjoy instance = null;
	
	/**
	 * One entry per placement name, created on first lookup; nothing in this class removes
	 * entries.
	 */
	static Map< String, NativeTapjoyPlacement >	placements = new HashMap< String, NativeTapjoyPlacement >();
	
	/**
	 * connecting is true from Create until the connect callback reports back; connected becomes
	 * true only on success.
	 */
	static boolean		connecting				= false;
	static boolean		connected 				= false;
	static int			currency 				= 0;
	/**
	 * Holds a user ID set before connecting, until onConnectSuccess passes it on.
	 */
	static String		pendingUserID			= "";
	static boolean 		requestingCurrency		= false;
	static boolean 		spendingCurrency		= false;
	static int 			spentCurrency			= 0;
	
	static void SetPlacementStatus( TJPlacement placement, int newStatus )
	{
		NativeTapjoyPlacement nativePlacement = GetPlacement( placement.getName() );
		
		if( nativePlacement != null )
			SetPlacementStatus( nativePlacement, newStatus );
	}
	
	static void SetPlacementStatus( NativeTapjoyPlacement nativePlacement, int newStatus )
	{
		synchronized( lock )
		{
			nativePlacement.status = newStatus;
		}
	}
	
	/**
	 * Passes consent to the SDK as the string "1" or "0".
	 */
	static void SetUserConsent(boolean userConsent){
	    if(userConsent ==true){
            Tapjoy.setUserConsent("1");
        }else {
            Tapjoy.setUserConsent("0");
        }
	}
	
	/**
	 * Returns the cached entry or builds a new one with status -1 and stores it, so the result is
	 * not null. Even a status query therefore creates the SDK placement.
	 */
	static NativeTapjoyPlacement GetPlacement( String placementName )
	{
		NativeTapjoyPlacement nativePlacement = placements.get( placementName );
		
		if( nativePlacement == null )
		{
			nativePlacement = new NativeTapjoyPlacement();
			nativePlacement.name = placementName;
			nativePlacement.placement = new TJPlacement( BBAndroidGame.AndroidGame().GetActivity(), placementName, new TJPlacementListener() {
				
				// When content is available the status stays STATUS_REQUESTING until
				// onContentReady sets STATUS_READY.
				@Override
				public void onRequestSuccess(TJPlacement placement) 
				{
					// No content to show, so the placement goes back to idle.
					if( !placement.isContentAvailable() )
						SetPlacementStatus( placement, -1 );
				}
				
				@Override
				public void onRequestFailure(TJPlacement placement, TJError error) 
				{
					SetPlacementStatus( placement, -1 );
				}
				
				@Override
				public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) 
				{
				}
				
				@Override
				public void onContentShow( TJPlacement placement ) 
				{
				}
				
				@Override
				public void onContentReady( TJPlacement placement ) 
				{
					SetPlacementStatus( placement, STATUS_READY );
				}
				
				@Override
				public void onContentDismiss( TJPlacement placement ) 
				{
					SetPlacementStatus( placement, -1 );
				}
				
				@Override
				public void onClick(TJPlacement placement) 
				{
				}
				
				@Override
				public void onRewardRequest( TJPlacement placement, TJActionRequest request, String itemId, int quantity ) 
				{
				}
			} );
			
			nativePlacement.status = -1;
			
			placements.put( placementName, nativePlacement );
		}
		
		return nativePlacement;
	}
	
	/**
	 * Registers the delegate, then connects on the UI thread after telling the SDK the activity
	 * has started. The debug flag is set after connect is called.
	 */
	static public void Create( final String sdkKey, final boolean debug )
	{
		instance = new NativeTapjoy();
		connecting = true;
		
		BBAndroidGame.AndroidGame().AddActivityDelegate( instance );
		
		final Activity a = BBAndroidGame.AndroidGame().GetActivity();
		
		a.runOnUiThread( new Runnable() {
			
			@Override
			public void run() 
			{
				Tapjoy.onActivityStart( a );
				
				Tapjoy.connect( a, sdkKey, TapjoyConnectFlag.CONNECT_FLAG_DEFAULTS, 
						new TJConnectListener()
						{
							@Override
							public void onConnectFailure() 
							{
								connecting = false;
							}
							
							@Override
							public void onConnectSuccess()
							{
								connected = true;
								connecting = false;
								
								NativeTapjoy.SetUserID( pendingUserID );
							}
						} );
				
				if( debug )
					Tapjoy.setDebugEnabled( true );
			}
		} );
	}
	
	@Override
	public void onStart() 
	{
		Tapjoy.onActivityStart( BBAndroidGame.AndroidGame().GetActivity() );
	}
	
	@Override
	public void onStop() 
	{
		Tapjoy.onActivityStop( BBAndroidGame.AndroidGame().GetActivity() );
	}
	
	static public boolean GetConnecting()
	{
		return connecting;
	}
	
	static public boolean GetConnected()
	{
		return connected;
	}
	
	/**
	 * Empty IDs are ignored. Before the connection the ID waits in pendingUserID, and a later call
	 * replaces it. Once connected, the ID goes straight to the SDK.
	 */
	static public void SetUserID( String id )
	{
		if( id.length() > 0 )
		{
			if( !connected )
			{
				pendingUserID = id;
			}
			else
			{
				Tapjoy.setUserID( id );
				
				pendingUserID = "";
			}
		}
	}
	
	/**
	 * Returns -1 for a name that was never requested, after GetPlacement has created its entry.
	 */
	static public int GetPlacementStatus( String placementName )
	{		
		int result = -1;
		
		NativeTapjoyPlacement nativePlacement = GetPlacement( placementName );
		
		if( nativePlacement != null )
		{
			synchronized( lock )
			{
				result = nativePlacement.status;
			}
		}
		
		return result;
	}
	
	static public void RequestPlacement( String placementName )
	{
		if( !connected )
			return;
		
		NativeTapjoyPlacement nativePlacement = GetPlacement( placementName );
		
		if( nativePlacement != null )
		{
			SetPlacementStatus( nativePlacement, STATUS_REQUESTING );
			
			final TJPlacement placement = nativePlacement.placement;
			
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread( new Runnable()
			{
				@Override
				public void run() 
				{
					placement.requestContent();
				}
			} );
		}
	}
	
	/**
	 * Only a STATUS_READY placement is shown. It is marked STATUS_SHOWING before the UI thread
	 * shows it, so a second call returns false.
	 */
	static public boolean ShowPlacement( String placementName )
	{
		if( !connected )
			return false;
		
		NativeTapjoyPlacement nativePlacement = GetPlacement( placementName );
		
		if( nativePlacement != null && nativePlacement.status == STATUS_READY )
		{
			SetPlacementStatus( nativePlacement, STATUS_SHOWING );
			
			final TJPlacement placement = nativePlacement.placement;
			
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread( new Runnable() 
			{
				@Override
				public void run()
				{
					placement.showContent();
				}
			} );
			
			return true;
		}
		
		return false;
	}
	
	static public int GetCurrency()
	{
		synchronized( lock )
		{
			return currency;
		}
	}

	/**
	 * Spent amounts add up until read here: spends of 5 and 3 return 8, and the next call returns
	 * 0.
	 */
	static public int GetAndResetSpentCurrency()
	{
		synchronized( lock )
		{
			int result = spentCurrency;
			spentCurrency = 0;
			return result;
		}
	}
	
	static public boolean GetRequestingCurrency()
	{
		synchronized( lock )
		{
			return requestingCurrency || spendingCurrency;
		}
	}
	
	static public boolean GetSpendingCurrency()
	{
		synchronized( lock )
		{
			return spendingCurrency;
		}
	}
	
	/**
	 * Refused while a balance request or a spend is pending. Returns true once the request is
	 * queued, not when the balance arrives.
	 */
	static public boolean RequestCurrency()
	{
		if( !connected )
			return false;
		
		boolean canRequest = true;
		
		synchronized( lock )
		{
			if( requestingCurrency || spendingCurrency )
			{
				canRequest = false;				
			}
			else
			{
				requestingCurrency = true;				
			}
		}
		
		if( canRequest )
		{
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread( new Runnable()
			{
				@Override
				public void run() 
				{
					Tapjoy.getCurrencyBalance( new TJGetCurrencyBalanceListener()
					{
						@Override
						public void onGetCurrencyBalanceResponse( String currencyName, int balance ) 
						{
							synchronized( lock )
							{
								// A spend started after this request clears requestingCurrency. A
								// balance read before the spend is then dropped, and currency
								// keeps the newer balance from the spend response.
								if( requestingCurrency )
								{
									currency = balance;
									requestingCurrency = false;
								}
							}
						}
						
						@Override
						public void onGetCurrencyBalanceResponseFailure(String error) 
						{
							synchronized( lock )
							{
								requestingCurrency = false;
							}
						}
					} );
				}
			} );
			
			return true;
		}
		else
			return false;
	}
	
	static public boolean SpendCurrency( final int amount )
	{
		if( !connected )
			return false;
		
		boolean canSpend = true;
		
		synchronized( lock )
		{
			if( spendingCurrency )
			{
				canSpend = false;				
			}
			else
			{
				spendingCurrency = true;
				
				// Cancels any pending balance request, since the spend response carries its own
				// balance.
				requestingCurrency = false;
			}
		}
		
		if( canSpend )
		{
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread( new Runnable() {
				
				@Override
				public void run() 
				{
					Tapjoy.spendCurrency( amount, new TJSpendCurrencyListener()
						{
							@Override
							public void onSpendCurrencyResponse( String currencyName, int balance ) 
							{
								synchronized( lock )
								{
									currency = balance;
									spentCurrency += amount;
									spendingCurrency = false;
								}
							}
							
							@Override
							public void onSpendCurrencyResponseFailure( String error ) 
							{
								synchronized( lock )
								{
									spendingCurrency = false;
								}
							}
						} );
				}
			} );
			
			return true;
		}
		else
			return false;
	}
}
