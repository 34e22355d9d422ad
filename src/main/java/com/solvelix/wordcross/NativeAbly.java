/*
 * Wraps one static Ably realtime client so the game can drive it by channel id and poll its
 * events. Start builds the client through DoStart, Subscribe creates a NativeAblyChannel on first
 * use, and the other per-channel calls quietly ignore ids that were never subscribed. SDK
 * listeners, including those in NativeAblyChannel, turn events into small JSON strings on the
 * callbacks queue, and the game drains that queue one entry at a time with NextCallback. Stop
 * tears down every channel and drops pending events, so after a restart the game must subscribe
 * again.
 */
package com.solvelix.wordcross;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.ConnectionEvent;
import io.ably.lib.realtime.ConnectionStateListener;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;

import java.util.ArrayList;
import java.util.HashMap;

class NativeAbly
{
	/**
	 * Monitor used only around the callbacks queue, which SDK listener threads fill while the game
	 * thread drains it.
	 */
	static Boolean lock=new Boolean(true);

	static HashMap<String, NativeAblyChannel> channels=new HashMap<String, NativeAblyChannel>();
	/**
	 * FIFO of JSON event strings whose "t" field gives the kind: 1 for connection, 2 for message,
	 * 3 for member count, 4 for client count.
	 */
	static ArrayList<String> callbacks=new ArrayList<String>();
	
	static String environment="";
	static String apiKey="";
	static String token="";
	static String authUrl="";
	static String clientId="";
	static AblyRealtime realtime=null;
	/**
	 * Written by the connection listeners in DoStart and cleared by Stop.
	 */
	static boolean connected=false;
	static boolean stopped=false;
	
	public static void Create()
	{
	}

	public static boolean Loaded()
	{
		return true;
	}
	
	public static void Start( String environment,String apiKey,String token,String authUrl,String clientId )
	{
		// With settings that all match a live client, this only reconnects if Stop was called and
		// otherwise does nothing. Any change stops the old client and falls through to build a new
		// one.
		if( realtime!=null )
		{
			// Any changed setting forces a full restart.
			if( !environment.equals(NativeAbly.environment) || !apiKey.equals(NativeAbly.apiKey) || !token.equals(NativeAbly.token) || !authUrl.equals(NativeAbly.authUrl) || !clientId.equals(NativeAbly.clientId) )
			{
				Stop();
				realtime=null;
				stopped=false;
			}
			else
			{
				if( stopped )
				{
					realtime.connect();
					stopped=false;
				}
				return;
			}
		}
		
		NativeAbly.environment=environment;
		NativeAbly.apiKey=apiKey;
		NativeAbly.token=token;
		NativeAbly.authUrl=authUrl;
		NativeAbly.clientId=clientId;
		
		DoStart();
	}

	public static void Stop()
	{
		if( realtime==null || stopped ) return;
		
		// Each channel first leaves presence with the data it last sent, then drops its listener.
		// After that the map is emptied, so later per-channel calls find nothing until Subscribe
		// runs again.
		for( String e : channels.keySet() )
		{
			NativeAblyChannel c=channels.get(e);
			
			c.Leave(c.presenceData);
			c.Unsubscribe();
		}
		
		channels.clear();

		realtime.connection.close();
		
		synchronized( lock )
		{
			// Events queued before the close are discarded, so the game never reads stale messages
			// after stopping.
			callbacks.clear();
		}

		connected=false;
		stopped=true;
	}

	public static void Subscribe( String channelId )
	{
		// Subscribe is the only method that adds entries to channels, and
		// NativeAblyChannel.Subscribe reads NativeAbly.realtime, so this guard keeps that read
		// from running on a null client.
		if( realtime==null ) return;

		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel==null )
		{
			channel=new NativeAblyChannel( channelId );
			channels.put( channelId,channel );
		}
		
		channel.Subscribe();
	}

	public static void Unsubscribe( String channelId )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.Unsubscribe();
		}
	}
	
	public static void Publish( String channelId,String name,String data )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.Publish( name,data );
		}
	}
	
	public static void Enter( String channelId,String presenceData )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.Enter(presenceData);
		}
	}
	
	public static void UpdateState( String channelId,String presenceData )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.UpdateState(presenceData);
		}
	}
	
	public static void Leave( String channelId,String presenceData )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.Leave(presenceData);
		}
	}
	
	public static void UpdateMemberCount( String channelId )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.UpdateMemberCount();
		}
	}

	public static void UpdateClientCount( String channelId )
	{
		NativeAblyChannel channel=channels.get(channelId);
		
		if( channel != null )
		{
			channel.UpdateClientCount();
		}
	}

	public static String NextCallback()
	{
		synchronized( lock )
		{
			// Returns the oldest event first. An empty string means the queue is empty.
			if( callbacks.size() > 0 )
			{
				String callback=callbacks.get(0);
				callbacks.remove(0);
				
				return callback;
			}
			
			return "";
		}
	}

	public static void AddMessage( String channelId,String name,String data )
	{
		// Only name and data go through c_Util.m_EncodeString; the channel id is placed between
		// the quotes as it is. For example, a message on channel "room" becomes
		// {"t":2,"c":"room","n":"…","d":"…"}.
		String callback=
			"{\"t\":2,"+
			"\"c\":\""+channelId+"\","+
			"\"n\":\""+c_Util.m_EncodeString(name)+"\","+
			"\"d\":\""+c_Util.m_EncodeString(data)+"\""+
			"}";
		
		synchronized( lock )
		{
			callbacks.add( callback );
		}
	}

	public static void AddConnection( boolean connected )
	{
		String callback=
			"{\"t\":1,"+
			"\"v\":"+(connected ? "true" : "false") + "" +
			"}";

		synchronized( lock )
		{
			callbacks.add( callback );
		}
	}

	public static void AddMemberCount( String channelId,int memberCount )
	{
		// For example, channel "room" with 3 members gives {"t":3,"c":"room","v":3}.
		String callback=
			"{\"t\":3,"+
			"\"c\":\""+ channelId +"\","+
			"\"v\":"+memberCount+""+
			"}";

		synchronized( lock )
		{
			callbacks.add( callback );
		}
		
	}

	public static void AddClientCount( String channelId,int clientCount )
	{
		String callback=
			"{\"t\":4,"+
			"\"c\":\""+ channelId +"\","+
			"\"v\":"+clientCount+""+
			"}";

		synchronized( lock )
		{
			callbacks.add( callback );
		}
		
	}

	public static void DoStart()
	{
		ClientOptions options=new ClientOptions();
		
		if( NativeAbly.environment.length() > 0 )
		{
			options.environment=NativeAbly.environment;
		}
	
		// Only one credential is used, in this order: API key, then token, then auth URL. With
		// apiKey "" and token "abc", the token is used and authUrl is ignored even when it is set.
		if( NativeAbly.apiKey.length()>0 )
		{
			options.key=NativeAbly.apiKey;
		}
		else
		if( NativeAbly.token.length()>0 )
		{
			options.token=NativeAbly.token;
		}
		else
		if( NativeAbly.authUrl.length()>0 )
		{
			options.authUrl=NativeAbly.authUrl;
		}
		
		if( NativeAbly.clientId.length()>0 )
		{
			options.clientId=NativeAbly.clientId;
		}
		
		// A construction failure leaves realtime null and is reported as a failed connection;
		// Subscribe then does nothing.
		try
		{
			realtime=new AblyRealtime(options);
	
			// Only the connected and failed events are queued. Other connection states produce no
			// callback.
			realtime.connection.on(ConnectionEvent.connected,
				new ConnectionStateListener()
				{
					public void onConnectionStateChanged(ConnectionStateChange state)
					{
						NativeAbly.connected=true;
						
						NativeAbly.AddConnection(true);
					}
				}
			);
			
			realtime.connection.on(ConnectionEvent.failed,
				new ConnectionStateListener()
				{
					public void onConnectionStateChanged(ConnectionStateChange state)
					{
						NativeAbly.connected=false;

						NativeAbly.AddConnection(false);
					}
				}
			);
		}
		catch (AblyException e)
		{
			NativeAbly.AddConnection(false);
		}
	}
}
