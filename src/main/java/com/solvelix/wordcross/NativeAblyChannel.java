/*
 * Holds the state for one Ably channel and forwards NativeAbly's per-channel calls to the SDK
 * channel and its presence set. The SDK channel is fetched lazily in Subscribe, so Publish, Enter
 * and the count methods do nothing until a subscribe has happened. Incoming messages and presence
 * counts are sent back through NativeAbly's Add methods into the shared callback queue. SDK
 * exceptions are swallowed, and the state flags are used to decide whether the next call retries.
 */
package com.solvelix.wordcross;

import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.Presence;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.Message;
import io.ably.lib.types.PresenceMessage;

import java.util.HashMap;

class NativeAblyChannel
{
	public String channelId="";
	public Channel channel=null;
	public boolean subscribed=false;
	public boolean entered=false;
	public int memberCount=0;
	public int clientCount=0;
	public String presenceData="";
	
	public NativeAblyChannel( String channelId )
	{
		this.channelId=channelId;
	}
	
	public void Subscribe()
	{
		// Requires NativeAbly.realtime to be non-null, which NativeAbly.Subscribe checks before
		// calling this.
		if( channel==null )
		{
			channel=NativeAbly.realtime.channels.get(this.channelId);
		}
		
		if( !subscribed )
		{
			try
			{
				channel.subscribe(
					new Channel.MessageListener()
					{
						public void onMessage(Message message)
						{
							NativeAbly.AddMessage( channelId, message.name, message.data.toString() );
						}
					}
				);
				
				// Set only after subscribe succeeds, so a failed attempt is retried on the next
				// call.
				subscribed=true;
			}
			catch (AblyException e)
			{
			}
		}
	}

	public void Unsubscribe()
	{
		if( channel==null || !subscribed ) return;
		
		channel.unsubscribe();
		
		subscribed=false;
	}

	public void Publish( String name, String data )
	{
		if( channel==null ) return;
		
		try
		{
			channel.publish(name,data);
		}
		catch (AblyException e)
		{
		}
	}
	
	public void Enter( String presenceData )
	{
		if( channel==null ) return;
		
		// The data is stored so that NativeAbly.Stop can pass it to Leave when it shuts down.
		this.presenceData=presenceData;
		
		try
		{
			channel.presence.enter(presenceData,null);

		}
		catch (AblyException e)
		{
		}
		
		// Set even if enter threw. This lets UpdateState and Leave go ahead after a failed enter.
		entered=true;
	}
	
	public void UpdateState( String presenceData )
	{
		if( channel==null || !entered ) return;
		
		this.presenceData=presenceData;
		
		try
		{
			channel.presence.update(presenceData,null);
		}
		catch (AblyException e)
		{
		}
	}
	
	public void Leave( String presenceData )
	{
		if( channel==null || !entered ) return;
		
		this.presenceData=presenceData;
		
		try
		{
			channel.presence.leave(presenceData,null);
			
			// Cleared only when leave succeeds, so a failed leave can be retried.
			entered=false;
		}
		catch (AblyException e)
		{
		}
	}
	
	public void UpdateMemberCount()
	{
		if( channel==null ) return;
		
		try
		{
			memberCount=channel.presence.get().length;
			
			NativeAbly.AddMemberCount( channelId,memberCount );
		}
		catch (AblyException e)
		{
		}
	}

	public void UpdateClientCount()
	{
		if( channel==null ) return;
		
		try
		{
			Presence presence=channel.presence;
			
			PresenceMessage[] presenceMessages=presence.get();
			
			this.memberCount=presenceMessages.length;
			
	        // Counts distinct client ids by using them as map keys. For example, presences from
	        // clients a, a and b give memberCount 3 and clientCount 2. Only the client count is
	        // queued.
	        HashMap<String, String> presenceClients=new HashMap<String, String>();
	        
	        for( int i=0;i<this.memberCount;++i )
	        {
	        	PresenceMessage presenceMessage=presenceMessages[i];
	        	
	        	String n=presenceMessage.clientId;
	        	
	        	presenceClients.put( n,"1" );
	        }
	        
	        this.clientCount=presenceClients.size();
	        
	        NativeAbly.AddClientCount( channelId,clientCount );
		}
		catch (AblyException e)
		{
		}
	}
}
