/*
 * Wraps the TapResearch survey SDK in static calls that share one lock. Create configures the SDK
 * and attaches the reward listener, and Pause and Resume detach and reattach it. FetchSurvey asks
 * for a placement in the background and caches it, and SurveyAvailable starts that fetch when
 * nothing is cached. ShowSurvey opens the survey wall. The wall listener tracks isOpen and drops
 * the placement on dismiss, so the next check fetches again. Rewards add up until ClaimReward
 * takes them.
 */
package com.solvelix.wordcross;

import com.tapr.sdk.PlacementListener;
import com.tapr.sdk.RewardListener;
import com.tapr.sdk.SurveyListener;
import com.tapr.sdk.TRPlacement;
import com.tapr.sdk.TRReward;
import com.tapr.sdk.TapResearch;

class NativeTapResearch
{
	public static final String	TAG = "NATIVETAPRESEARCH";
	
	/**
	 * A separate Boolean object, used only as the monitor for placement, isOpen and reward, which
	 * the SDK callbacks change.
	 */
	static Boolean lock = new Boolean( true );
	public static boolean isOpen = false;
	private static boolean isFetching = false;
	public static int reward = 0;

	private static String placementId;

	private static TRPlacement placement;

	public static SurveyListener mTapResearchSurveyListener = new SurveyListener() {
		@Override
		public void onSurveyWallDismissed() {
			synchronized( lock )
			{
				placement = null;
				isOpen = false;
			}
		}
		@Override
		public void onSurveyWallOpened() {
			synchronized( lock )
			{
				isOpen = true;
			}
		}
	};

	public static RewardListener rewardListener = new RewardListener() {
		@Override
		public void onDidReceiveReward(TRReward trReward) {
						
			synchronized( lock )
			{
				reward += trReward.getRewardAmount();
			}
		}
	};
	public static boolean HasReward()
	{
		synchronized( lock )
		{
			return reward != 0;
		}
	}
	/**
	 * Returns the total gathered since the last claim and zeroes it: rewards of 10 and 5 give 15,
	 * and afterwards HasReward is false.
	 */
	public static int ClaimReward()
	{
		synchronized( lock )
		{
			int r = reward;
			reward = 0;
			return r;
		}
	}

	public static boolean GetSurveysShowing()
	{
		synchronized( lock )
		{
			return isOpen;
		}
	}
	
	public static boolean GetSurveysFetching()
	{
		return isFetching;
	}

	public static void Create(String token, String appid, String placementid)
	{
		TapResearch.configure(token,BBAndroidGame.Activity().getApplication());

		placementId = placementid;
		TapResearch.getInstance().setRewardListener( rewardListener );

	}

	public static void Resume()
	{
		TapResearch.getInstance().setRewardListener( rewardListener );
	}

	public static void Pause()
	{
		TapResearch.getInstance().setRewardListener( null );
	}

	public static void SetPlacementID(String placementid)
	{
		placementId = placementid;

	}
	public static void FetchSurvey()
	{
		if( isFetching )
			return;

		if( TapResearch.getInstance() == null )
			return;

		isFetching = true;

		TapResearch.getInstance().initPlacement(placementId, new PlacementListener() {
			@Override
			public void onPlacementReady(TRPlacement trPlacement) {
				synchronized( lock )
				{
					isFetching = false;

					// A placement code of -1 is not kept, so the next SurveyAvailable call starts
					// another fetch.
					if(trPlacement.getPlacementCode() != -1) {
						placement = trPlacement;
					}
					else
					{
						placement = null;
					}
				}
			}
		});

	}

	/**
	 * With nothing cached, a call starts a fetch and returns false. Once onPlacementReady has
	 * stored a placement, later calls report whether its survey wall is available.
	 */
	public static boolean SurveyAvailable()
	{
		if( TapResearch.getInstance() == null )
			return false;

		synchronized( lock )
		{
			if( placement == null )
			{
				FetchSurvey();
			}
			else
			{
				return placement.isSurveyWallAvailable();
			}
		}

		return false;

	}

	/**
	 * The placement is copied under the lock, so a later dismiss callback clearing it does not affect this call.
	 */
	public static boolean ShowSurvey()
	{	
		TRPlacement p;
		synchronized( lock )
		{
			p = placement;
		}
		if( p != null )
		{
			p.showSurveyWall( mTapResearchSurveyListener );
			return true;
		}

		return false;
	}
	
	public static void SetUserID( String id )
	{
		if (TapResearch.getInstance() != null)
		{
			TapResearch.getInstance().setUniqueUserIdentifier( id );
		}
	}

}
