/*
 * Implements Picasso's Downloader on top of an OkHttpClient: load turns a Uri and network-policy
 * flags into an OkHttp request with matching cache directives, runs it on the calling thread, and
 * returns the body stream, whether the cache served it, and its length. Every constructor ends in
 * the client constructor; the File-based ones first build a client with fixed timeouts, then
 * attach a disk Cache, which shutdown later closes. Each OkHttp call goes through a public static
 * wrapper. Wrappers whose calls can fail catch any Throwable and pass it on through rethrow, so
 * checked IOExceptions reach load's callers without being declared.
 */
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.PicassoNetworkBridge;
import com.safedk.android.utils.Logger;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Downloader} which uses OkHttp to download images.
 *
 * Instances of this class will install an OkHttp disk cache.
 */
public class OkHttpDownloader implements Downloader {
  /**
   * Builds the client used by the cache-installing constructors: 15000 ms to open a connection and
   * 20000 ms for each read and each write, all in milliseconds. A stalled server therefore ends
   * the load with an exception instead of blocking indefinitely.
   */
  private static OkHttpClient defaultOkHttpClient() {
    OkHttpClient client = safedk_OkHttpClient_init_f58d398c254c538ab9bbf654b80f552f();
    safedk_OkHttpClient_setConnectTimeout_4e45a728b356b0641f0812aa1441411e(client, 15000L, TimeUnit.MILLISECONDS);
    safedk_OkHttpClient_setReadTimeout_cca4e62db1b40d0cdfedf8dc9d686340(client, 20000L, TimeUnit.MILLISECONDS);
    safedk_OkHttpClient_setWriteTimeout_35df71ac71f8f967c97870aa742f82c2(client, 20000L, TimeUnit.MILLISECONDS);
    return client;
  }

  /**
   * Shared by load and shutdown. It is assigned once, either by the caller or by
   * defaultOkHttpClient, and never replaced, though the constructor may still attach a cache to it
   * afterwards.
   */
  private final OkHttpClient client;

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into your application
   * cache directory.
   *
   * @param context The application context.
   */
  public OkHttpDownloader(final Context context) {
    // Resolves the default cache directory from the context, then continues as the File
    // constructor does, which sizes the cache from that directory.
    this(Utils.createDefaultCacheDir(context));
  }

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into the specified
   * directory.
   *
   * @param cacheDir The directory in which the cache should be stored
   */
  public OkHttpDownloader(final File cacheDir) {
    // The size limit comes from Utils.calculateDiskCacheSize applied to the same directory, so
    // callers that give only a directory still get a bounded cache.
    this(cacheDir, Utils.calculateDiskCacheSize(cacheDir));
  }

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into your application
   * cache directory.
   *
   * @param context  The application context.
   * @param maxSize The size limit for the cache.
   */
  public OkHttpDownloader(final Context context, final long maxSize) {
    // The caller chooses the size limit; only the directory comes from the context.
    this(Utils.createDefaultCacheDir(context), maxSize);
  }

  /**
   * Create new downloader that uses OkHttp. This will install an image cache into the specified
   * directory.
   *
   * @param cacheDir The directory in which the cache should be stored
   * @param maxSize  The size limit for the cache.
   */
  public OkHttpDownloader(final File cacheDir, final long maxSize) {
    // Chains to the client constructor first, so the final field is assigned before the cache is
    // attached below.
    this(defaultOkHttpClient());
    try {
      // Keeps the IOException catch legal; the wrappers throw it undeclared.
      if (false) {
        throw (IOException) null;
      }
      // Attaches a disk cache in cacheDir limited to maxSize bytes. An IOException here is
      // swallowed, so construction still succeeds and the downloader simply runs without a cache.
      safedk_OkHttpClient_setCache_fa90b8849fa55083fff8061ffa97fcd5(client,
          safedk_Cache_init_cfb89b1503b57100d5361c0364356adc(cacheDir, maxSize));
    } catch (IOException ignored) {
    }
  }

  /** Create a new downloader that uses the specified OkHttp instance. */
  public OkHttpDownloader(final OkHttpClient client) {
    // Uses the given client as is: no timeouts or cache are added. Caching therefore follows
    // whatever the caller configured, and shutdown can close only a cache already set on this
    // client.
    this.client = client;
  }

  /**
   * Lets subclasses reach the same client that load and shutdown use.
   */
  protected final OkHttpClient getClient() {
    return client;
  }

  /**
   * Blocks the calling thread for the whole request. The stream inside the returned Response is
   * the live body, so whoever consumes it is responsible for closing it.
   */
  @Override public Response load(Uri uri, int networkPolicy) throws IOException {
    // Stays null when the policy is 0, so the request carries no explicit cache directive and
    // OkHttp applies its ordinary HTTP caching rules.
    CacheControl cacheControl = null;
    if (networkPolicy != 0) {
      if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
        // Offline-only maps to FORCE_CACHE, which lets OkHttp answer only from the cache. With no
        // usable cached copy, OkHttp returns a 504 response instead of going to the network, and
        // the code check below turns that into a ResponseException.
        cacheControl = safedk_getSField_CacheControl_FORCE_CACHE_feadc1906958ecdc933a2538baaebb6a();
      } else {
        CacheControl.Builder builder = safedk_CacheControl$Builder_init_aaa5201e20e07d1414c9c046cd66c330();
        // The two flags are applied independently. For example, a policy that forbids cache reads
        // but allows writes yields only no-cache, so the server is consulted and the fresh result
        // may still be stored.
        if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
          safedk_CacheControl$Builder_noCache_9ffbf8ec74f1ade337be6f56fb1cae10(builder);
        }
        if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
          // no-store keeps this response out of the disk cache, whatever the read flag says.
          safedk_CacheControl$Builder_noStore_839e1929d8f38fa0533ae364ecdcfa6f(builder);
        }
        cacheControl = safedk_CacheControl$Builder_build_d456a171822968b81ffb3c6ac9f09684(builder);
      }
    }

    // The Uri is handed over in string form for OkHttp to parse; a fresh builder is made for every
    // load.
    com.squareup.okhttp.Request.Builder builder = safedk_Request$Builder_url_9458f7ace3b938c052027186b4bd012e(
        safedk_Request$Builder_init_1a63d59d11a5f6f05bdd823eceab9250(), uri.toString());
    if (cacheControl != null) {
      safedk_Request$Builder_cacheControl_3dceccea1833d63d1c07ac10734cfe06(builder, cacheControl);
    }

    // Covers the full round trip, including any redirects OkHttp follows on its own. The result
    // arrives typed as Object and is cast back to OkHttp's Response.
    com.squareup.okhttp.Response response = (com.squareup.okhttp.Response) safedk_Call_execute_1cf791e0667a8881c5cb07ece3c250a6(
        safedk_OkHttpClient_newCall_54715b6d6752bcc1ce46d74262662c3d(client,
            safedk_Request$Builder_build_7a2fff9976ecbedf02624c8872ea21ec(builder)));
    int responseCode = safedk_Response_code_417f76bf52688b6bf2bf312feaecb902(response);
    // Any code from 300 upward is a failure here, so a redirect OkHttp did not follow counts the
    // same as a 404 or a 500. The exception carries the code, the message and the policy that was
    // used.
    if (responseCode >= 300) {
      // The body is closed before throwing because nothing else will read it, which releases the
      // connection it holds.
      safedk_ResponseBody_close_b9bc39cb37fcccd142a9a4a668aac577(
          safedk_Response_body_e1fdb7dc2cae7d938de988af5f873387(response));
      throw new ResponseException(responseCode + " "
          + safedk_Response_message_d648e0f33e5c003427562998d1cdd1e7(response), networkPolicy,
          responseCode);
    }

    // OkHttp sets cacheResponse whenever the cache took part in producing this response. fromCache
    // is therefore true both for a pure cache hit and for a cached copy that was revalidated with
    // the server.
    boolean fromCache = safedk_Response_cacheResponse_4e95cd3cfb4bcddb9e9f62aa485bfb3a(response) != null;

    ResponseBody responseBody = safedk_Response_body_e1fdb7dc2cae7d938de988af5f873387(response);
    // contentLength is the body size the response declares, or -1 in OkHttp when it is unknown.
    // The body itself is left open and now belongs to the returned Response.
    return new Response(safedk_ResponseBody_byteStream_8976408f13373b3473a56efc8ea29928(responseBody),
        fromCache, safedk_ResponseBody_contentLength_2f1636c373c3361887481963976c7d4c(responseBody));
  }

  /**
   * Closes only the disk cache; the client and its connection pool are left as they are. When the
   * client has no cache there is nothing to do, and an IOException from closing is ignored.
   */
  @Override public void shutdown() {
    com.squareup.okhttp.Cache cache = safedk_OkHttpClient_getCache_ca5b4fa9cf07420a4696a0aea5451f15(client);
    if (cache != null) {
      try {
        // Keeps the IOException catch legal; the wrapper throws it undeclared.
        if (false) {
          throw (IOException) null;
        }
        safedk_Cache_close_e7e500c080041acfe112a2dd0d27d7a1(cache);
      } catch (IOException ignored) {
      }
    }
  }

  // Instrumented wrappers: each call is logged, skipped when the okhttp3 SDK is disabled, and timed.

  public static CacheControl safedk_CacheControl$Builder_build_d456a171822968b81ffb3c6ac9f09684(CacheControl.Builder builder) {
    // The log line is written before the enabled check, so a call is recorded even when it is then
    // skipped.
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/CacheControl$Builder;->build()Lcom/squareup/okhttp/CacheControl;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      // Returns null while okhttp3 is reported disabled, without calling build.
      return null;
    }
    // stopMeasure receives the same signature string that startMeasure was given, without the SDK
    // name.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/CacheControl$Builder;->build()Lcom/squareup/okhttp/CacheControl;");
    // If build throws, stopMeasure is never reached, because nothing here is in a finally block.
    CacheControl cacheControl = builder.build();
    stats.stopMeasure("Lcom/squareup/okhttp/CacheControl$Builder;->build()Lcom/squareup/okhttp/CacheControl;");
    return cacheControl;
  }

  public static CacheControl.Builder safedk_CacheControl$Builder_init_aaa5201e20e07d1414c9c046cd66c330() {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/CacheControl$Builder;-><init>()V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/CacheControl$Builder;-><init>()V");
    // A new builder per call, so directives chosen for one load never carry over into another.
    CacheControl.Builder builder = new CacheControl.Builder();
    stats.stopMeasure("Lcom/squareup/okhttp/CacheControl$Builder;-><init>()V");
    return builder;
  }

  public static CacheControl.Builder safedk_CacheControl$Builder_noCache_9ffbf8ec74f1ade337be6f56fb1cae10(CacheControl.Builder builder) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/CacheControl$Builder;->noCache()Lcom/squareup/okhttp/CacheControl$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/CacheControl$Builder;->noCache()Lcom/squareup/okhttp/CacheControl$Builder;");
    // noCache changes this builder and returns the same one; load ignores the return value and
    // relies on that in-place change.
    CacheControl.Builder result = builder.noCache();
    stats.stopMeasure("Lcom/squareup/okhttp/CacheControl$Builder;->noCache()Lcom/squareup/okhttp/CacheControl$Builder;");
    return result;
  }

  public static CacheControl.Builder safedk_CacheControl$Builder_noStore_839e1929d8f38fa0533ae364ecdcfa6f(CacheControl.Builder builder) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/CacheControl$Builder;->noStore()Lcom/squareup/okhttp/CacheControl$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/CacheControl$Builder;->noStore()Lcom/squareup/okhttp/CacheControl$Builder;");
    // noStore likewise changes the builder it is given and returns it.
    CacheControl.Builder result = builder.noStore();
    stats.stopMeasure("Lcom/squareup/okhttp/CacheControl$Builder;->noStore()Lcom/squareup/okhttp/CacheControl$Builder;");
    return result;
  }

  /**
   * Wrapped in try/catch Throwable so the IOException that Cache.close can raise escapes through
   * rethrow; shutdown's catch block depends on that path.
   */
  public static void safedk_Cache_close_e7e500c080041acfe112a2dd0d27d7a1(com.squareup.okhttp.Cache cache) {
    try {
      Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Cache;->close()V");
      if (!DexBridge.isSDKEnabled("okhttp3")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Cache;->close()V");
      cache.close();
      stats.stopMeasure("Lcom/squareup/okhttp/Cache;->close()V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns null while disabled; in that state the setCache wrapper also skips its call, so the
   * client ends up with no cache.
   */
  public static com.squareup.okhttp.Cache safedk_Cache_init_cfb89b1503b57100d5361c0364356adc(File directory, long maxSize) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Cache;-><init>(Ljava/io/File;J)V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Cache;-><init>(Ljava/io/File;J)V");
    com.squareup.okhttp.Cache cache = new com.squareup.okhttp.Cache(directory, maxSize);
    stats.stopMeasure("Lcom/squareup/okhttp/Cache;-><init>(Ljava/io/File;J)V");
    return cache;
  }

  /**
   * Typed as Object in both directions. Execution is delegated to
   * PicassoNetworkBridge.okhttpCallExecute, and any Throwable it raises is passed on unchanged
   * through rethrow.
   */
  public static Object safedk_Call_execute_1cf791e0667a8881c5cb07ece3c250a6(Object call) {
    try {
      Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Call;->execute()Lcom/squareup/okhttp/Response;");
      if (!DexBridge.isSDKEnabled("okhttp3")) {
        return null;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Call;->execute()Lcom/squareup/okhttp/Response;");
      Object response = PicassoNetworkBridge.okhttpCallExecute(call);
      stats.stopMeasure("Lcom/squareup/okhttp/Call;->execute()Lcom/squareup/okhttp/Response;");
      return response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * shutdown treats the null returned while disabled the same as a client that never had a cache,
   * and closes nothing.
   */
  public static com.squareup.okhttp.Cache safedk_OkHttpClient_getCache_ca5b4fa9cf07420a4696a0aea5451f15(OkHttpClient client) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;->getCache()Lcom/squareup/okhttp/Cache;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/OkHttpClient;->getCache()Lcom/squareup/okhttp/Cache;");
    com.squareup.okhttp.Cache cache = client.getCache();
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;->getCache()Lcom/squareup/okhttp/Cache;");
    return cache;
  }

  /**
   * Creates a client with OkHttp's defaults; defaultOkHttpClient then overrides its three
   * timeouts.
   */
  public static OkHttpClient safedk_OkHttpClient_init_f58d398c254c538ab9bbf654b80f552f() {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;-><init>()V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/OkHttpClient;-><init>()V");
    OkHttpClient client = new OkHttpClient();
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;-><init>()V");
    return client;
  }

  /**
   * load asks for a new Call on every request, since an OkHttp Call can be executed only once.
   */
  public static Call safedk_OkHttpClient_newCall_54715b6d6752bcc1ce46d74262662c3d(OkHttpClient client,
      com.squareup.okhttp.Request request) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;->newCall(Lcom/squareup/okhttp/Request;)Lcom/squareup/okhttp/Call;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/OkHttpClient;->newCall(Lcom/squareup/okhttp/Request;)Lcom/squareup/okhttp/Call;");
    Call call = client.newCall(request);
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;->newCall(Lcom/squareup/okhttp/Request;)Lcom/squareup/okhttp/Call;");
    return call;
  }

  /**
   * setCache changes the client and returns it; the constructor ignores the return value and
   * relies on that change.
   */
  public static OkHttpClient safedk_OkHttpClient_setCache_fa90b8849fa55083fff8061ffa97fcd5(OkHttpClient client,
      com.squareup.okhttp.Cache cache) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;->setCache(Lcom/squareup/okhttp/Cache;)Lcom/squareup/okhttp/OkHttpClient;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/OkHttpClient;->setCache(Lcom/squareup/okhttp/Cache;)Lcom/squareup/okhttp/OkHttpClient;");
    OkHttpClient result = client.setCache(cache);
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;->setCache(Lcom/squareup/okhttp/Cache;)Lcom/squareup/okhttp/OkHttpClient;");
    return result;
  }

  public static void safedk_OkHttpClient_setConnectTimeout_4e45a728b356b0641f0812aa1441411e(OkHttpClient client, long timeout,
      TimeUnit unit) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;->setConnectTimeout(JLjava/util/concurrent/TimeUnit;)V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      // While disabled this returns without calling the setter, so the client keeps OkHttp's
      // default connect timeout.
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/OkHttpClient;->setConnectTimeout(JLjava/util/concurrent/TimeUnit;)V");
    client.setConnectTimeout(timeout, unit);
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;->setConnectTimeout(JLjava/util/concurrent/TimeUnit;)V");
  }

  public static void safedk_OkHttpClient_setReadTimeout_cca4e62db1b40d0cdfedf8dc9d686340(OkHttpClient client, long timeout,
      TimeUnit unit) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;->setReadTimeout(JLjava/util/concurrent/TimeUnit;)V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/OkHttpClient;->setReadTimeout(JLjava/util/concurrent/TimeUnit;)V");
    // The read timeout applies to each read from the socket, not to the whole download.
    client.setReadTimeout(timeout, unit);
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;->setReadTimeout(JLjava/util/concurrent/TimeUnit;)V");
  }

  public static void safedk_OkHttpClient_setWriteTimeout_35df71ac71f8f967c97870aa742f82c2(OkHttpClient client, long timeout,
      TimeUnit unit) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/OkHttpClient;->setWriteTimeout(JLjava/util/concurrent/TimeUnit;)V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/OkHttpClient;->setWriteTimeout(JLjava/util/concurrent/TimeUnit;)V");
    // Like the other timeout setters, this changes the client in place and returns nothing.
    client.setWriteTimeout(timeout, unit);
    stats.stopMeasure("Lcom/squareup/okhttp/OkHttpClient;->setWriteTimeout(JLjava/util/concurrent/TimeUnit;)V");
  }

  /**
   * Produces the Request passed to newCall; load builds exactly one per call.
   */
  public static com.squareup.okhttp.Request safedk_Request$Builder_build_7a2fff9976ecbedf02624c8872ea21ec(com.squareup.okhttp.Request.Builder builder) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Request$Builder;->build()Lcom/squareup/okhttp/Request;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Request$Builder;->build()Lcom/squareup/okhttp/Request;");
    com.squareup.okhttp.Request request = builder.build();
    stats.stopMeasure("Lcom/squareup/okhttp/Request$Builder;->build()Lcom/squareup/okhttp/Request;");
    return request;
  }

  /**
   * Reached only when load computed a CacheControl, so a request made with policy 0 never passes
   * through here.
   */
  public static com.squareup.okhttp.Request.Builder safedk_Request$Builder_cacheControl_3dceccea1833d63d1c07ac10734cfe06(com.squareup.okhttp.Request.Builder builder,
      CacheControl cacheControl) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Request$Builder;->cacheControl(Lcom/squareup/okhttp/CacheControl;)Lcom/squareup/okhttp/Request$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/Request$Builder;->cacheControl(Lcom/squareup/okhttp/CacheControl;)Lcom/squareup/okhttp/Request$Builder;");
    com.squareup.okhttp.Request.Builder result = builder.cacheControl(cacheControl);
    stats.stopMeasure("Lcom/squareup/okhttp/Request$Builder;->cacheControl(Lcom/squareup/okhttp/CacheControl;)Lcom/squareup/okhttp/Request$Builder;");
    return result;
  }

  public static com.squareup.okhttp.Request.Builder safedk_Request$Builder_init_1a63d59d11a5f6f05bdd823eceab9250() {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Request$Builder;-><init>()V");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Request$Builder;-><init>()V");
    // A new Request.Builder defaults to GET, which is the method every load uses.
    com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
    stats.stopMeasure("Lcom/squareup/okhttp/Request$Builder;-><init>()V");
    return builder;
  }

  public static com.squareup.okhttp.Request.Builder safedk_Request$Builder_url_9458f7ace3b938c052027186b4bd012e(com.squareup.okhttp.Request.Builder builder,
      String url) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Request$Builder;->url(Ljava/lang/String;)Lcom/squareup/okhttp/Request$Builder;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/Request$Builder;->url(Ljava/lang/String;)Lcom/squareup/okhttp/Request$Builder;");
    // url returns the same builder, and load keeps that return value as the builder it works with.
    com.squareup.okhttp.Request.Builder result = builder.url(url);
    stats.stopMeasure("Lcom/squareup/okhttp/Request$Builder;->url(Ljava/lang/String;)Lcom/squareup/okhttp/Request$Builder;");
    return result;
  }

  /**
   * The try block lets the IOException that ResponseBody.byteStream declares in this OkHttp API
   * pass through rethrow.
   */
  public static InputStream safedk_ResponseBody_byteStream_8976408f13373b3473a56efc8ea29928(ResponseBody body) {
    try {
      Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/ResponseBody;->byteStream()Ljava/io/InputStream;");
      if (!DexBridge.isSDKEnabled("okhttp3")) {
        // While disabled this returns DexBridge.generateEmptyObject for InputStream rather than
        // null; what that object holds is decided by DexBridge.
        return (InputStream) DexBridge.generateEmptyObject("Ljava/io/InputStream;");
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/ResponseBody;->byteStream()Ljava/io/InputStream;");
      InputStream stream = body.byteStream();
      stats.stopMeasure("Lcom/squareup/okhttp/ResponseBody;->byteStream()Ljava/io/InputStream;");
      return stream;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Used only on load's error path. If closing fails, that Throwable propagates and the
   * ResponseException is never built.
   */
  public static void safedk_ResponseBody_close_b9bc39cb37fcccd142a9a4a668aac577(ResponseBody body) {
    try {
      Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/ResponseBody;->close()V");
      if (!DexBridge.isSDKEnabled("okhttp3")) {
        return;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/ResponseBody;->close()V");
      body.close();
      stats.stopMeasure("Lcom/squareup/okhttp/ResponseBody;->close()V");
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The try block is needed because ResponseBody.contentLength declares IOException here.
   */
  public static long safedk_ResponseBody_contentLength_2f1636c373c3361887481963976c7d4c(ResponseBody body) {
    try {
      Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/ResponseBody;->contentLength()J");
      if (!DexBridge.isSDKEnabled("okhttp3")) {
        // Returns 0 while disabled, not the -1 that OkHttp uses for an unknown length.
        return 0L;
      }
      StartTimeStats stats = StartTimeStats.getInstance();
      stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/ResponseBody;->contentLength()J");
      long contentLength = body.contentLength();
      stats.stopMeasure("Lcom/squareup/okhttp/ResponseBody;->contentLength()J");
      return contentLength;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * load reads the body on either the error path or the success path, never on both for the same
   * response.
   */
  public static ResponseBody safedk_Response_body_e1fdb7dc2cae7d938de988af5f873387(com.squareup.okhttp.Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Response;->body()Lcom/squareup/okhttp/ResponseBody;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Response;->body()Lcom/squareup/okhttp/ResponseBody;");
    ResponseBody body = response.body();
    stats.stopMeasure("Lcom/squareup/okhttp/Response;->body()Lcom/squareup/okhttp/ResponseBody;");
    return body;
  }

  /**
   * Only whether the result is null matters to load; the cached response's own body is not read.
   */
  public static com.squareup.okhttp.Response safedk_Response_cacheResponse_4e95cd3cfb4bcddb9e9f62aa485bfb3a(com.squareup.okhttp.Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Response;->cacheResponse()Lcom/squareup/okhttp/Response;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/Response;->cacheResponse()Lcom/squareup/okhttp/Response;");
    com.squareup.okhttp.Response cacheResponse = response.cacheResponse();
    stats.stopMeasure("Lcom/squareup/okhttp/Response;->cacheResponse()Lcom/squareup/okhttp/Response;");
    return cacheResponse;
  }

  /**
   * Returns 0 while disabled. Since 0 is below 300, load then takes the success path.
   */
  public static int safedk_Response_code_417f76bf52688b6bf2bf312feaecb902(com.squareup.okhttp.Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Response;->code()I");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return 0;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Response;->code()I");
    int code = response.code();
    stats.stopMeasure("Lcom/squareup/okhttp/Response;->code()I");
    return code;
  }

  /**
   * Read only to build the ResponseException text. For example, code 500 with message Internal
   * Server Error gives "500 Internal Server Error".
   */
  public static String safedk_Response_message_d648e0f33e5c003427562998d1cdd1e7(com.squareup.okhttp.Response response) {
    Logger.d("OkHttp|SafeDK: Call> Lcom/squareup/okhttp/Response;->message()Ljava/lang/String;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3", "Lcom/squareup/okhttp/Response;->message()Ljava/lang/String;");
    String message = response.message();
    stats.stopMeasure("Lcom/squareup/okhttp/Response;->message()Ljava/lang/String;");
    return message;
  }

  /**
   * Reads OkHttp's shared FORCE_CACHE constant instead of building a CacheControl. That is why the
   * log tag reads SField rather than Call.
   */
  public static CacheControl safedk_getSField_CacheControl_FORCE_CACHE_feadc1906958ecdc933a2538baaebb6a() {
    Logger.d("OkHttp|SafeDK: SField> Lcom/squareup/okhttp/CacheControl;->FORCE_CACHE:Lcom/squareup/okhttp/CacheControl;");
    if (!DexBridge.isSDKEnabled("okhttp3")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("okhttp3",
        "Lcom/squareup/okhttp/CacheControl;->FORCE_CACHE:Lcom/squareup/okhttp/CacheControl;");
    CacheControl cacheControl = CacheControl.FORCE_CACHE;
    stats.stopMeasure("Lcom/squareup/okhttp/CacheControl;->FORCE_CACHE:Lcom/squareup/okhttp/CacheControl;");
    return cacheControl;
  }

  /** Throws any throwable, checked or not, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // At each throw rethrow(...) site T is inferred as RuntimeException, so the compiler accepts
    // the call without a throws clause. The cast is erased at run time, so the original Throwable
    // is thrown unchanged. The RuntimeException return type exists only so callers can write throw
    // and the compiler sees that path end; the method never returns normally.
    throw (T) thrown;
  }
}
