package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.InvalidPropertiesFormatException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import calvarel.Directory;
import calvarel.IaAdapterIf;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

/**
 * RiskTransporter class deals with RiskNav's static data downloading and 
 * with the Global Market Risk Server. This class is a singleton implementation  
 * 
 * The RiskNav's static data is the configuration files which configure the <b>MetricReader</b> 
 * & the <b>ScenarioReader</b>. They are also called schemas. And there is 
 * the risks' scenario file which is called scenario.dat.  
 */
public class RiskTransporter extends Thread implements RiskTransporterITF {
	/** key of system property value which overrides the risksrv URL */
	private static final String SYSTEM_PROPERTY_CUSTOM_RISKSRV = "risknav.debug.risksrv";
	/** key of system property value which stands for base URL for static data */
	private static final String SYSTEM_PROPERTY_CUSTOM_STATICS = "risknav.debug.statics";
	/** key of system property value which shows whether risksrv is switched off or not */
	private static final String SYSTEM_PROPERTY_SWITCHED_OFF_RISKSRV = "risknav.debug.risksrv.switchedoff";
	
	private static final long INITIAL_WAIT_ON_ERROR_TIME = 30000L;
	
	/** times of trying initialization */
	private static final int INIT_RETRY_TIMES = 5;
		
	/**
	 * Created lazily by the synchronized getInstance, so only one transporter thread exists.
	 */
	private static RiskTransporter me = null;

	/**
	 * Returns the created instance of RiskTransporterITF
	 * @return RiskTransporterITF
	 */
	public static synchronized RiskTransporterITF getInstance() {
		if (me == null) {
			me = new RiskTransporter();
		}
		return me;
	}
	
	/** the risk's scenario reader */
	private ScenarioReader scenarioReader = null;
	/** the risk's metric reader */
	private MetricReader metricReader = null;
	/** the risk's scenario file */
	private static final String SCENARIO_DAT = "scenario.dat";
	/** the risk's scenario schema */
	private static final String SCENARIO_SCHEMA = "scenario.schema.xml";
	/** the risk's metric schema */
	private static final String RISKMETRIC_SCHEMA = "riskmetric.schema.xml";
	
	/** URL of the riks's scenario file */
	private String SCENARIO_DAT_URL = null;
	/** URL of the risk's scenario schema */ 
	private String SCENARIO_SCHEMA_URL = null;
	/** URL of the risk's metric schema */
	private String  RISKMETRIC_SCHEMA_URL = null;
	/** URL of the risk's data source */
	private String RISKSRV_URL = null;
	
	/** RiskTransporterObservers (classes which are implementing 
	 * RiskTransporterObserverITF interface ) */
	private ArrayList<RiskTransporterObserverITF> observers = null;
	
	/**
	 * The order of these values matters: addRiskTransporterObserver treats everything above FAILED
	 * (RUNNING, SLEEPING) as initialized.
	 */
	private static final int IDLE = 0; 		/** state of RiskTransporter before it starts */
	private static final int STOPPED = 1;	/** state of RiskTransporter after it is stopped */
	private static final int STARTING = 2; 	/** state of RiskTransporter when it performs initialization  */
	private static final int FAILED = 3;	/** state of RiskTransporter when initialization is failed */
	private static final int RUNNING = 4;	/** state of RiskTransporter after initialization is done */
	private static final int SLEEPING = 5;	/** state of RiskTransporter that currently no task  */
	
	/** current state of RiskTransporter */
	private int state = IDLE;
	
	/** error message */
	private String errorMsg = null;
	/** download the risk scenarios */
	private volatile boolean downloadScenarios = false;
	/** list of ContractId's metrics that should be downloaded */
	private Set<ContractID> requestSet = null;
	/** processing item */
	private Set<ContractID> processing = null;
	/** the retrier that retries risk's metrics downloading  which were failed previously */
	private Timer retrier = null;
	/** all waiting retrying metrics */
	private List<DownloadMetricsLater> retryTasks = null;
		
	/**
	 * Doubled after each failure; shared by the init retries and the metric retries.
	 */
	private long waitOnErrorTime = INITIAL_WAIT_ON_ERROR_TIME;
	/**
	 * Read between bytes by realMetricsDownload to abort a running query.
	 */
	private volatile boolean interruptQuery = false;
	
	/** true indicates that scenario schema was downloaded */
	private boolean scenarioSchemaDownloaded = false;
	/** true indicates that risk metric schema was downloaded */
	private boolean riskMetricSchemaDownloaded = false;
	
	/**
	 * the private constructor of RiskTransporter
	 */
	private RiskTransporter() {
		observers = new ArrayList<RiskTransporterObserverITF>();
		setName("RiskTransporter");
		setDaemon(true);
		requestSet = Collections.synchronizedSet(new HashSet<ContractID>());
		processing = Collections.synchronizedSet(new HashSet<ContractID>());
		// Retry tasks run on this timer's thread and call back into downloadRiskMetrics.
		retrier = new Timer("RiskTransporter-Retryier");
		retryTasks = Collections.synchronizedList(new ArrayList<DownloadMetricsLater>());
		setPriority(3);
		
		// The thread starts from the constructor, so the first getInstance call begins
		// initialization at once. As a daemon it does not keep the JVM alive.
		start();
	}
	
	public void downloadRiskMetrics(ContractID[] conId) {
		if (conId == null || conId.length == 0) {
			return;
		}
		
		int m = conId.length;
		for(int i=0; i < m; i++) {
			requestSet.add(conId[i]);
		}

		// These ids are now requested directly, so pending retries drop them. A retry left with no
		// ids cancels itself.
		Object[] retries = retryTasks.toArray();
		for(int i=0; i < retries.length; i++) {
			((DownloadMetricsLater)retries[i]).notRequired(conId);
		}

		synchronized(this) {
			// Otherwise the thread is busy and picks up the request set on its next pass.
			if (state == SLEEPING || state == FAILED) {
				notify();
			}
		}
	}

	/**
	 * Add a new RiskTransporterObserverITF
	 * @param observer - new RiskTransporterObserverITF
	 */
	public synchronized void addRiskTransporterObserver(RiskTransporterObserverITF observer){
		observers.add(observer);
		// Late observers get the outcome at once. In IDLE, STARTING or STOPPED they get nothing
		// now and wait for the notification.
		if(state == FAILED) {
			observer.initFailed(errorMsg);
		} else if (state > FAILED) {
			observer.initDone();
		}
	}
	
	public synchronized void downloadRiskScenarios() {
		downloadScenarios = true;
		
		synchronized(this) {
			if (state == SLEEPING || state == FAILED) {
				notify();
			}
		}
	}
		
	/**
	 * Removes the specified RiskTransporterObserverITF from the list of its
	 * observers
	 * @param observer RiskTransporterObserverITF must be removed from the list
	 */
	public synchronized void removeRiskTransporterObserver(RiskTransporterObserverITF observer) {
		observers.remove(observer);
	}
	
	@Override
	public void notRequiredRiskMetrics(ContractID[] canceledConIds) {
		if (canceledConIds == null || canceledConIds.length == 0) {
			return;
		}

		boolean shouldInterrupt = false;
		int m = canceledConIds.length;
		for(int i=0; i < m; i++) {
			requestSet.remove(canceledConIds[i]);
			// Only a cancelled id that is part of the running batch requires interrupting the
			// query.
			if (processing.remove(canceledConIds[i])) {
				shouldInterrupt = true;
			}
		}

		Object[] retries = retryTasks.toArray();
		for(int i=0; i < retries.length; i++) {
			((DownloadMetricsLater)retries[i]).notRequired(canceledConIds);
		}

		// The flag is assigned, not combined: a later cancel with no in-flight ids clears an
		// earlier interrupt request.
		interruptQuery = shouldInterrupt;
	}

	@Override
	public void notRequiredRiskScenarios() {
		downloadScenarios = false;
	}

	/**
	 * Initializes the transporter and then serves the scenario and metric
	 * download requests until the transporter is shut down.
	 */
	@Override
	public void run() {
		state = STARTING;

		boolean switchedOffGlobalRisk = false;
		// The system property takes precedence over the marker file. When set, only the value
		// "true" switches the download off.
		if (System.getProperty(SYSTEM_PROPERTY_SWITCHED_OFF_RISKSRV) == null) {
			// a marker file in the environment directory switches off the global risk download
			String userDir = Directory.getInstance().getIaAdapter().getEnvironmentDirectory();
			File file = new File(userDir, "risknav.noglobalrisk");
			switchedOffGlobalRisk = file.exists();
			if (switchedOffGlobalRisk) {
				Directory.getInstance().getIaAdapter().logMessage("ZenlaVan: switched off global risk download based on debug file");
			}
		} else {
			switchedOffGlobalRisk = "true".equals(System.getProperty(SYSTEM_PROPERTY_SWITCHED_OFF_RISKSRV, ""));
			Directory.getInstance().getIaAdapter().logMessage("ZenlaVan: switched off global risk download based on system property");
		}

		if (switchedOffGlobalRisk) {
			errorMsg = "Risk server is switched off!";
		} else {
			// The post-decrement allows at most INIT_RETRY_TIMES = 5 attempts (i = 5, 4, 3, 2, 1).
			// After each failure it waits 30 s, 60 s, 120 s, 240 s, then 480 s. The loop ends early
			// once initTransporter sets RUNNING or FAILED, or shutdown sets STOPPED.
			for (int i = INIT_RETRY_TIMES; state == STARTING && i-- > 0;) {
				// A missing adapter sets FAILED, and this state check then skips the wait.
				if (!initTransporter() && state == STARTING) {
					synchronized (this) {
						try {
							wait(waitOnErrorTime);
						} catch (InterruptedException e) {
						}
						waitOnErrorTime = 2 * waitOnErrorTime;
					}
				}
			}
		}

		if (state != RUNNING) {
			state = FAILED;
			notifyAboutFailedMsg();
		}
		// The init back-off is shared with the metric retries, so it is reset here and the first
		// metric retry waits 30 s.
		waitOnErrorTime = INITIAL_WAIT_ON_ERROR_TIME;

		// main loop for transporter
		while (state != STOPPED) {
			if (downloadScenarios) {
				List<RiskScenarioITF> scenarios = realScenarioDownload();
				// check whether we should read it for sure
				if (downloadScenarios) {
					downloadScenarios = false;
					notifyAboutScenarios(scenarios);
				}
			}

			// Process the list of metrics that should be downloaded
			if (requestSet.size() > 0) {
				// A stale cancel flag from an earlier batch must not abort this one.
				interruptQuery = false;
				
				// The batch is snapshotted and the request set emptied, so new requests collect
				// for the next pass. processing holds the ids in flight, which lets
				// notRequiredRiskMetrics tell whether a cancel hits the running query.
				Object[] requests = requestSet.toArray();
				requestSet.clear();
				processing.clear();

				// Create the Ids string
				StringBuffer conids = new StringBuffer();
				ContractID id = null;
				int m = requests.length;
				for (int i = 0; i < m; i++) {
					id = (ContractID) requests[i];
					// Retry arrays can hold null slots, so nulls are skipped.
					if (id != null) {
						conids.append(id);
						processing.add(id);
					    conids.append(",");
				    }
				}
				
				// Every appended id is followed by a comma, so "1,2," becomes "1,2".
				conids.setLength(conids.length() - 1); // Strip the trailing comma 
				
				Map<ContractID, RiskMeasureITF[]> metrics = null;
				try {
				    metrics = realMetricsDownload(conids.toString());
				    if ( metrics != null ) {
				    	notifyAboutMetrics(metrics);
				    	waitOnErrorTime = INITIAL_WAIT_ON_ERROR_TIME;
				    }  
				    else {
				    	// Something went wrong! Report and try later if still must be done
				    	Directory.getInstance().getIaAdapter().logMessage("Warn: " + getErrorMessage());
				    	
				    	// Ids cancelled during the download have already left processing, so only
				    	// ids still wanted are retried.
				    	Object[] tmp = processing.toArray();
				    	ContractID[] failed = new ContractID[tmp.length];
				    	m = tmp.length;
				    	for (int i = 0; i < m; i++) {
				    		if(tmp[i] instanceof ContractID) {
				    			// A slot stays null when its entry is not a ContractID. Such slots
				    			// are skipped when the retry is re-requested.
				    			failed[i] = (ContractID)tmp[i];
				    		} else {
				    			Directory.getInstance().getIaAdapter().logMessage("WARN: " + tmp[i] + " is not ContractId");
				    		}
				    	}
				    	tmp = null;
				    	
				    	DownloadMetricsLater dml = new DownloadMetricsLater(failed);
				    	retryTasks.add(dml);
						
				    	// Doubling from 30 s overflows long after about 49 consecutive failures
				    	// and turns negative. Timer.schedule rejects negative delays, so the delay
				    	// restarts at 30 s.
				    	if (waitOnErrorTime < 0) {
							Directory.getInstance().getIaAdapter().logMessage("Warning! Exponential back off waiting time is overflowed! " + waitOnErrorTime);
							waitOnErrorTime = INITIAL_WAIT_ON_ERROR_TIME;
						}
						// Consecutive failures are retried after 30 s, 60 s, 120 s and so on. A
						// successful download resets the delay.
						retrier.schedule(dml, waitOnErrorTime);
						waitOnErrorTime = 2 * waitOnErrorTime;
					}				
				}
				catch (UserInterruptedException ex) {
					// put all items back that was in processing
					requestSet.addAll(processing);
				}
			} // end of if

			// The thread sleeps only when nothing new arrived during the pass. The check is made
			// under the lock that downloadRiskMetrics and downloadRiskScenarios take to wake it
			// while the state is SLEEPING, or FAILED, which a failed init keeps for late observers.
			synchronized (this) {
				if (requestSet.size() == 0 && !downloadScenarios && state != STOPPED) {
					// No more things to do for now - sleep 
					if (state != FAILED) {
						state = SLEEPING;
					}
					try {
						wait();
					} catch (InterruptedException e) {
						errorMsg = e.getMessage();
					}
				}
			}
		} // end of while
	}
	
	/**
	 * Initializes the transporter.
	 * @return true - if it's successful, false - otherwise
	 */
	private boolean initTransporter() {
		IaAdapterIf ia = Directory.getInstance().getIaAdapter();
		if (ia == null) {
			errorMsg = "Missing IaAdapter";
			state = FAILED;
			return false;
		}
				
		// System properties override the adapter's URLs. The base is prefixed directly, so it must
		// end with a separator: ".../statics/" + "scenario.dat".
		String statics = System.getProperty(SYSTEM_PROPERTY_CUSTOM_STATICS, ia.getRiskNavStaticsURL());
		RISKSRV_URL = System.getProperty(SYSTEM_PROPERTY_CUSTOM_RISKSRV, ia.getRiskSrvURL());
		if (statics != null && RISKSRV_URL != null) {
			Directory.getInstance().getIaAdapter().logMessage(
				"RiskTransporter initialization with risksrv ("+RISKSRV_URL+") and statics ("+statics+")");
			
			SCENARIO_DAT_URL = statics + SCENARIO_DAT;
			SCENARIO_SCHEMA_URL = statics + SCENARIO_SCHEMA;
			RISKMETRIC_SCHEMA_URL = statics + RISKMETRIC_SCHEMA;
		} else {
			errorMsg = "Missing RiskNav URLs";
			return false;
		}
		
		int res = -1;
		String dir = ia.getEnvironmentDirectory();
		// These flags keep a schema from being fetched again when a later step failed and init is
		// retried.
		if (!scenarioSchemaDownloaded) {
			res = downloadFile(SCENARIO_SCHEMA_URL, getLocalFilePath(dir, SCENARIO_SCHEMA));
			// Only 1 counts as failure; any other code is accepted and the local copy is read.
			if (res == 1) {
				errorMsg = "Abortive trying to download scenario's schema"; 
				return false;
			}
			scenarioSchemaDownloaded = true;
		}
		
		if (!riskMetricSchemaDownloaded) {
			res = downloadFile(RISKMETRIC_SCHEMA_URL, getLocalFilePath(dir, RISKMETRIC_SCHEMA));
			if (res == 1) {
				errorMsg = "Abortive trying to download riskmetric's schema"; 
				return false;
			}
			riskMetricSchemaDownloaded = true;
		}
		
		try {
			metricReader = new MetricReader(new File(getLocalFilePath(dir, RISKMETRIC_SCHEMA)));
		} catch (FileNotFoundException e) {
			errorMsg = "Downloaded metric schema is not found";
			return false;
		} catch (InvalidPropertiesFormatException e) {
			errorMsg = "Bad metric schema format";
			return false;
		} catch (IOException e) {
			errorMsg = "Error during the metric schema reading";
			return false;
		}
		
		try {
			scenarioReader = new ScenarioReader(new File(getLocalFilePath(dir, SCENARIO_SCHEMA)));
		} catch (FileNotFoundException e) {
			errorMsg = "Downloaded scenario schema is not found";
			return false;
		} catch (InvalidPropertiesFormatException e) {
			errorMsg = "Bad scenario schema format";
			return false;
		} catch (IOException e) {
			errorMsg = "Error during the scenario schema reading";
			return false;
		}
		
		// Check our connection to risksrv server
		if (!risksrvConnectionOK()) {
			return false;
		}
		
		state = RUNNING;
		notifyAboutInitDone();
		
		return true;
	}

	/**
	 * Stops the work of this thread.
	 */
	public void shutdown() {
		// The main loop sees STOPPED at its next check. A thread sleeping in wait() checks it only
		// after being woken by a new request.
		synchronized (this) {
			state = STOPPED;
			errorMsg = "Stopped";
		}
	}

	/**
	 * Takes an array of RiskTransporterObserverITF and notifies them about
	 * initialization's failure
	 */
	private void notifyAboutFailedMsg() {
		// The snapshot is taken under the lock and callbacks run outside it, so observers may add
		// or remove observers while being notified.
		Object[] arrLocal;
		synchronized (this) {
			arrLocal = observers.toArray();
		}

		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((RiskTransporterObserverITF) arrLocal[i]).initFailed(errorMsg);
		}
	}

	/**
	 * Takes an array of RiskTransporterObserverITF and notifies them about
	 * initialization's successful
	 */
	private void notifyAboutInitDone() {
		Object[] arrLocal;
		synchronized (this) {
			arrLocal = observers.toArray();
		}

		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((RiskTransporterObserverITF) arrLocal[i]).initDone();
		}
	}
	
	/**
	 * Takes an array of RiskTransporterObserverITF and notifies them about
	 * successful downloading risks' scenarios
	 * @param scenarioList - list of risks' scenarios downloaded from server
	 */
	private void notifyAboutScenarios(List<RiskScenarioITF> scenarioList) {
		if(scenarioList == null) {
			return;
		}
		
		Object[] arrLocal;
		synchronized (this) {
			arrLocal = observers.toArray();
		}

		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((RiskTransporterObserverITF) arrLocal[i]).onRiskScenarioDownloaded(scenarioList);
		}
	}
	
	/**
	 * Takes an array of RiskTransporterObserverITF and notifies them about
	 * successful downloading risks' metrics
	 * @param metrics - map that contains associations between ContractId and 
	 * its risk's metrics
	 */
	private void notifyAboutMetrics(Map<ContractID, RiskMeasureITF[]> metrics) {
		if (metrics == null) {
			return;
		}

		Object[] arrLocal;
		synchronized (this) {
			arrLocal = observers.toArray();
		}

		for (int i = arrLocal.length - 1; i >= 0; i--) {
			((RiskTransporterObserverITF) arrLocal[i]).onRiskMetricsDownloaded(metrics);
		}
	}
	
	/**
	 * Returns the download's status code of IaAdapterIf.downloadFileIfNewer;
	 * 0 means the file was downloaded, 1 means an error.
	 * @param url to download
	 * @param file local path to save downloaded file
	 */
	private int downloadFile(String url, String file) {
		IaAdapterIf ia = Directory.getInstance().getIaAdapter();
		// Starts at 1 so that an exception from the adapter counts as a failed download.
		int ret = 1;
		try {
			ret = ia.downloadFileIfNewer(url, file);
		} catch (Exception e) {
			ia.logMessage("ERROR: " + e);
		}
		return ret;
	}
	
	/**
	 * Gets risk local file path
	 * @param dir to download
	 * @param file which is downloaded
	 * @return risk local file path
	 */
	private String getLocalFilePath(String dir, String file) {
		return new File(dir, file).getAbsolutePath();
	}
	
	/**
	 * Returns true if connection to risksrv (Global Market Risk Server) 
	 * is good. False - otherwise. When the function returns false the 
	 * error message is assigned to errorMsg.
	 */
	private boolean risksrvConnectionOK() {
		HttpURLConnection conn = null;
		try {
	        URL url = new URL(RISKSRV_URL);
	        conn = (HttpURLConnection)url.openConnection();
	
	        // Write out the bytes of the generated form into the POST data buffer
	        conn.setDoOutput(true);
	        OutputStream os = conn.getOutputStream();
	        // A probe for contract 0; only HTTP 200 counts as a working connection.
	        os.write("conids=0\r\n\r\n".getBytes("ASCII"));
	        os.flush();
	        
	        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
	        	errorMsg = "Error during risksrv ("+RISKSRV_URL+") connection: "+conn.getResponseCode()+" / "+conn.getResponseMessage(); 
	        	return false;
			}
		}
		catch (UnknownHostException e) {
			errorMsg = "Unknown host: " + RISKSRV_URL;
			return false;
		}
		catch (ConnectException e) {
			errorMsg = "Connection problem with risksrv: "+e;
			return false;
		}
		catch (IOException e) {
			errorMsg = "Error with risksrv: "+e.getMessage();
			return false;
		}
		finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return true;
	}

	/**
	 * The method download the scenario.dat and reads the scenarios from it.
	 */
	private List<RiskScenarioITF> realScenarioDownload() {
		// Init can fail before the schemas are read.
		if (scenarioReader == null) {
			errorMsg = "Scenario schema is not read";
			return null;
		}
		IaAdapterIf ia = Directory.getInstance().getIaAdapter();
		String file = getLocalFilePath(ia.getEnvironmentDirectory(), SCENARIO_DAT);
		int res = downloadFile(SCENARIO_DAT_URL, file);
		
		// Here only 0 counts as success, unlike the schema downloads, which accept anything but 1.
		if (res == 0) { // ok, the scenario file downloaded, try to read from it
			try {
				return scenarioReader.getScenariosFromFile(new File(file));
			} catch (FileNotFoundException e) {
				errorMsg = "Don't find the downloaded file: " + file;
				return null;
			}
		} 
		
		// something went wrong 
		errorMsg = "Abortive trying to download "+SCENARIO_DAT;
		return null;
	}

	/**
	 * Downloads risk metrics from server through sending conids to the server URL.
	 * After obtaining MIME mesages from server the mime message will be parsed to 
	 * get ContractId and InputStream (they are separated) of risk metrics. These info
	 * will be passed to riskmetric reader, which is returning list of risk measures
	 * for each ContractId.
	 * 
	 * @param conids - risk metrics' ContractId
	 * @return - map that contains associations between ContractId and 
	 * its risk's metrics	 
	 * @throws UserInterruptedException if the query is cancelled while reading the response
	 */
	private Map<ContractID, RiskMeasureITF[]> realMetricsDownload(String conids)
		throws UserInterruptedException
	{
		Map<ContractID, RiskMeasureITF[]> result = null;
		// Init can fail before the schemas are read.
		if (metricReader == null) {
			errorMsg = "Metric schema is not read";
			return null;
		}
		HttpURLConnection conn = null;
       
        try {
	        URL url = new URL(RISKSRV_URL);
	        conn = (HttpURLConnection)url.openConnection();
	
	        // Write out the bytes in the request
	        conn.setDoOutput(true);
	        OutputStream os = conn.getOutputStream();
	        os.write(("conids="+conids+"\r\n\r\n").getBytes("ASCII"));
	        os.flush();
	        
	        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
	        	Directory.getInstance().getIaAdapter().logMessage("Error: "+conn.getResponseMessage());
	        	errorMsg = "Error during server ("+RISKSRV_URL+") connection: "+conn.getResponseCode()+" / "+conn.getResponseMessage(); 
	        	result = null;
			} else {
		        // Get the server response
				String boundary = conn.getContentType();
		        // extract boundary (the value is quoted)
		        int start = -1;
		        // The boundary is taken from after 'boundary="' up to the last quote, e.g.
		        // 'multipart/mixed; boundary="abc"' gives abc. An unquoted value is not handled.
		        if((start = boundary.indexOf("boundary=")) >= 0) {
		        	int end = boundary.lastIndexOf('\"');
		        	boundary = boundary.substring(start + "boundary=\"".length(), end);
		        } 
		        else {
		        	errorMsg = "Unknown content type: " + boundary;
		        	return null;
		        }
		        
		        // Read in the data
		        InputStream is = (InputStream)conn.getContent();
		        int input = -1;
		        ByteArrayList downloaded = new ByteArrayList(1024);
		        // Reading one byte at a time lets a cancel take effect between bytes.
		        while(!interruptQuery && (input=is.read()) != -1) {
		        	downloaded.add((byte)input);
		        }
		        
		        if (interruptQuery) {
		        	// The caller puts the ids still in processing back into the request set.
		        	throw new UserInterruptedException();
		        }
		        
		        // Create the ResponseMessage to parse it
		        downloaded.trimToSize();
		        byte[] inputMessage = downloaded.getBackArray();
		        downloaded = null;
		        // The boundary bytes use the platform default charset.
		        ResponseMessage rm = new ResponseMessage(inputMessage, boundary.getBytes());
	
		        // Parse out all the Contract Metrics
		        result = new HashMap<ContractID, RiskMeasureITF[]>();
		        int m = rm.getPartNo();
				for (int p = 0; p < m; p++) {
					ContractID id = rm.getContractID(p);

					// Parts for ids cancelled during the download are dropped.
					if (processing.contains(id)) {
						InputStream data = rm.getBinaryStream(p);
												
						// a part without data or without parsed measures maps to null
						List<?> list = null;
						if (data != null) {
							list = metricReader.getRiskMeasuresFromStream(data);
						}
						// Only the first element of the reader's list is used, and it must be a
						// RiskMeasureITF[].
						result.put(id, list != null && list.size() > 0 ? (RiskMeasureITF[])list.get(0): null);
					}
				}
			}
		} catch (UnknownHostException e) {
			errorMsg = e.getMessage();
			result = null;
			
		} catch (IOException e) {
			errorMsg = e.getMessage();
			result = null;
		} finally {
			// Closes the connection's streams on every path.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Return the last error message that has occured
	 * @return - error message
	 */
	public String getErrorMessage() {
		return errorMsg;
	}
	
	/**
	 * DownloadMetricsLater is Timer task that retries to request 
	 * risk's metrics from server which previously were failed. 
	 */
	private class DownloadMetricsLater extends TimerTask {
		private HashSet<ContractID> failedIds = new HashSet<ContractID>();
				
		public DownloadMetricsLater(ContractID[] conids) {
			int m = conids.length;
			for(int i = 0; i < m; i++) {
				failedIds.add(conids[i]);
			}
		}
		
		/**
		 * Synchronized on the task, so this cannot interleave with run.
		 */
		public void notRequired(ContractID[] conids) {
			synchronized (this) {
				if(conids.length == 0) {
					return;
				}
				
				int m = conids.length;
				for(int i = 0; i < m; i++) {
					failedIds.remove(conids[i]);
				}

				// Once no id is left the task unlists and cancels itself, so it never fires.
				if (failedIds.size() == 0) {
					RiskTransporter.this.retryTasks.remove(this);
					this.cancel();
				}
			}
		}
		
		@Override
		public void run() {
			synchronized (this) {
				if (failedIds.size() > 0) {
					Object[] tmp = failedIds.toArray();
			    	ContractID[] conids = new ContractID[tmp.length];
			    	int m = tmp.length;
			    	for (int i = 0; i < m; i++) {
			    		if(tmp[i] instanceof ContractID) {
			    			conids[i] = (ContractID)tmp[i];
			    		} else {
			    			Directory.getInstance().getIaAdapter().logMessage("WARN: " + tmp[i] + " is not ContractId");
			    		}
			    	}
			    	tmp = null;
			    	
			    	// The task removes itself first so that downloadRiskMetrics does not call
			    	// notRequired on it again.
			    	RiskTransporter.this.retryTasks.remove(this);
					RiskTransporter.this.downloadRiskMetrics(conids);
				} else {
					RiskTransporter.this.retryTasks.remove(this);
				}
			}
		}
	}
		
	/**
	 * An exception that means that a running metrics query was cancelled.
	 */
	private static class UserInterruptedException extends Exception {
		public UserInterruptedException () {
			super("Cancelled Query");
		}
	}
}
