/*
 * Benchmarks how long the risk transporter takes to download and parse risk metrics for a batch of
 * contract IDs. There are two ways in: testFromServer aims a stub IA adapter at RISKSRV_SERVER and
 * requests a fixed list of IDs. testFromFile instead reads a saved risk-server response, collects
 * the contract IDs inside it, repeats the bytes up to at least TEST_SIZE, serves them from a
 * TestServer on a daemon thread, and requests those IDs through an adapter that points at a local
 * address. Both paths install the adapter on Directory first and then call
 * benchmarkRiskMetricsDownload. That method stores the start time in parsetime and registers an
 * observer. The observer prints the elapsed time when metrics arrive and ends the JVM with
 * System.exit, so the run ends from that callback rather than when main returns.
 */
package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.TransferHandler;

import calvarel.Directory;
import calvarel.IaAdapterIf;
import calvarel.IaTraderIf;
import calvarel.JConQueryToolAdapterIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

/**
 * Holds only a start timestamp as instance state, so each run needs its own instance or must
 * accept that parsetime is overwritten by the next benchmark call.
 */
public class ParserTester
{

	/**
	 * Saved response that testFromFile reads whole; the file's length fixes the size of the first
	 * buffer and is the unit that gets repeated to build the test data.
	 */
	private static final String RISKSRV_RESPONSE_FILE = "/home/users/jdoe/tmp/zenlavan/risksrv.data.1240928591255";
	/**
	 * Value the stub adapter returns from getEnvironmentDirectory, so anything the transporter
	 * writes or reads under the environment directory resolves here.
	 */
	private static final String USER_DIR = "/home/users/jdoe/tmp/zenlavan";
	/**
	 * Base address the stub adapter reports as the risk-server URL in testFromServer; the statics
	 * URL is derived from it by appending "/schema".
	 */
	private static final String RISKSRV_SERVER = "http://risktest.example:9000";
	/**
	 * Lower bound, in bytes, for the generated test data in testFromFile: a smaller response file
	 * is repeated whole until the buffer holds at least ten million bytes.
	 */
	private static final int TEST_SIZE = 10000000;
	
	/**
	 * Runs only the server-backed test with the large ID list; exit status comes from the
	 * observer, 0 after metrics arrive and 1 if the transporter reports a failed init.
	 */
	public static void main(String... args) {
		// The instance is needed because parsetime and the anonymous observer that reads it belong
		// to this object.
		ParserTester pt = new ParserTester();
		pt.testFromServer(pt.getConidSetBig());
	}
	
	/**
	 * Wall-clock start in milliseconds, written just before downloadRiskMetrics and read by the
	 * observer in onRiskMetricsDownloaded; it starts at 0 and is never reset, so only the latest
	 * benchmark call counts.
	 */
	private long parsetime = 0;
	
	/**
	 * Times a download from the real risk server for the given IDs, which are passed on as an
	 * array; repeated entries are not removed here. A null array fails at the length read in the
	 * first line.
	 */
	public void testFromServer(ContractID[] conidset) {
		// Goes to stderr, unlike the other progress lines, which use stdout.
		System.err.println("[Tester]: test with server for " + conidset.length + " conids");
		// The adapter has to be in Directory before the benchmark obtains the transporter, because
		// the adapter supplies the server URLs; here they are built from RISKSRV_SERVER.
		Directory.getInstance().setIaAdapter(getIaSimulator(RISKSRV_SERVER));
		benchmarkRiskMetricsDownload(conidset);
	}
	
	/**
	 * Replays a saved response through a local TestServer so parsing can be timed on a large,
	 * repeatable input without the real server producing it.
	 */
	public void testFromFile() {
		// Adapter URLs point at a local address instead of RISKSRV_SERVER, so requests made
		// through the adapter stay on this machine.
		Directory.getInstance().setIaAdapter(getIaSimulator("http://localhost:8888"));

		// The file must exist and be readable. If it is missing, File.length reports 0, the open
		// below throws FileNotFoundException, which is only printed, and the code goes on with an
		// empty buffer.
		File dataFile = new File(RISKSRV_RESPONSE_FILE);
		// The long length is narrowed to int, so the whole response must fit in one Java array;
		// this size is also the size of one copy when the data is repeated below.
		int size = (int)dataFile.length();
		// Filled in place by the loop below; any entries left unread keep the default value 0.
		byte[] data = new byte[size];
		try {
			FileInputStream fr = new FileInputStream(dataFile);
			// Reads one byte per read() call, exactly size times. read() returns 0 to 255, or -1
			// at end of stream, and the cast to byte keeps the low eight bits.
			for(int i = 0, length = data.length; i<length; i++) {
				data[i] = (byte)fr.read();
			}
			// Reached only when every read completes without an exception; the catch blocks below
			// print the trace and let the method go on with whatever the buffer holds.
			fr.close();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		
		// Parses the raw response into parts; the second argument is the bytes of "RM" in the
		// platform default charset.
		ResponseMessage rm = new ResponseMessage(data, "RM".getBytes());
		// A set, so a contract ID that appears in more than one part is requested once; this
		// depends on ContractID equality.
		Set<ContractID> conIdSet = new HashSet<ContractID>();
		// Parts are indexed from 0 to getPartNo() minus 1, and each index gives one contract ID.
		int partCount = rm.getPartNo();
		for(int i=0; i<partCount; i++) {
			ContractID id = rm.getContractID(i);
			conIdSet.add(id);
		}
		// Drops the only reference to the parsed message before the much larger test buffer is
		// allocated, so the parse result does not stay reachable for the rest of the run.
		rm = null;
		// Reports the distinct ID count, which can be smaller than the part count when parts
		// repeat an ID.
		System.out.println("[Tester]: Orig file contains " + conIdSet.size() + " conids");
		// With no IDs there is nothing to request, so the run stops here with status 1 and neither
		// the server nor the benchmark starts.
		if (conIdSet.size() == 0){
			System.err.println("[Tester]: invalid risksrv response");
			System.exit(1);
		}
		
		// repeat the response data until it reaches at least TEST_SIZE bytes
		if (size < TEST_SIZE) {
			// Copy count that takes the total past TEST_SIZE. For example, size 3,000,000 gives
			// 10,000,000/3,000,000 = 3, plus 1 = 4 copies, or 12,000,000 bytes. A size that
			// divides evenly, such as 2,000,000, gives 5 + 1 = 6 copies, one more than strictly
			// needed. Since this branch needs size below TEST_SIZE, the multiplier is always at
			// least 2.
			int multiplier = TEST_SIZE / size + 1;
			// data.length still equals size here. The product is at most TEST_SIZE plus size, so
			// it stays below twenty million and cannot overflow an int.
			int testSize = data.length * multiplier;
			// Keeps the single copy as the source, because data is about to be replaced by the
			// larger buffer that everything after this block uses.
			byte [] orig = data;
			data = new byte[testSize];
			// Write position in the new buffer; it grows by size per repetition and ends at
			// exactly testSize, so no slot is left unwritten.
			int index = 0;
			// Copies the whole response back to back, so the test stream is the saved response
			// repeated multiplier times with nothing in between.
			for(int rep = 0; rep < multiplier; rep++) {
				for(int j = 0; j<size; j++) {
					data[index++] = orig[j];
				}
			}
		}
		
		// The default-locale DecimalFormat adds grouping separators, so byte counts print like
		// 12,000,000.
		DecimalFormat df = new DecimalFormat();
		// The first number is the file size and the second is the final buffer length; they match
		// when the file was already at least TEST_SIZE and no repetition happened.
		System.out.println("[Tester]: Data file readed: " +
				df.format(size) + " bytes; generated test data: " +
				df.format(data.length) + " bytes..." );
		// The server gets the final buffer, repeated or not. The variable is final so the
		// anonymous thread below can capture it.
		final TestServer server = new TestServer(data);
		// An instance initializer in the anonymous Thread subclass sets the name and daemon flag
		// at construction. setDaemon only works before start, and this order guarantees that.
		Thread emulator = new Thread() {{
			setName("Test-Server");
			// As a daemon, this thread does not keep the JVM alive, so the observer's System.exit
			// or the end of the other threads ends the process even if the server loop is still
			// running.
			setDaemon(true);
		}
		
			@Override
			public void run() {
				// Runs the server's own start routine on this thread, keeping it off the thread
				// that goes on to call the benchmark.
				server.start();
			}
		};
		// Started before the download request so the server runs alongside the transporter;
		// nothing here waits for it to be ready.
		emulator.start();

		// Requests exactly the distinct IDs found in the file, in the set's iteration order, which
		// need not match their order in the file.
		benchmarkRiskMetricsDownload(conIdSet.toArray(new ContractID[conIdSet.size()]));
	}

	/**
	 * Shared last step of both tests. It obtains the transporter, registers a fresh observer,
	 * records the start time and starts the download, so the measured interval runs from just
	 * before downloadRiskMetrics to the metrics callback.
	 */
	private void benchmarkRiskMetricsDownload(ContractID[] conids) {
		// Obtained after the caller has set the adapter on Directory; this method assumes that has
		// already been done.
		RiskTransporterITF rt = RiskTransporter.getInstance();
		System.out.println("[Tester]: RiskTransporter created... ");
		// Registered before the download starts, so a callback that fires immediately is not
		// missed; each call adds another observer.
		rt.addRiskTransporterObserver(getObserver());
		// Set after registration and just before the request, so transporter lookup and observer
		// setup are left out of the timing.
		parsetime = System.currentTimeMillis();
		rt.downloadRiskMetrics(conids);
	}
	
	/**
	 * Builds a new anonymous observer on each call; it reads parsetime from this instance, so the
	 * timing printed belongs to the tester that started the benchmark.
	 */
	private RiskTransporterObserverITF getObserver() {
		return new RiskTransporterObserverITF() {
			
			// A failed init ends the run at once with status 1 and prints no timing.
			public void initFailed(String errorMessage) {
				System.out.println("[OB]: .initFailed() " + errorMessage);
				System.exit(1);
			}
			
			// Only logs; the timer keeps running.
			public void initDone() {
				System.out.println("[OB]: .initDone()");
			
			}
			
			// Logs how many scenarios arrived; the benchmark does not end here, it waits for the
			// metrics callback.
			public void onRiskScenarioDownloaded(List<RiskScenarioITF> scenarios) {
				System.out.println("[OB]: .onRiskScenarioDownloaded() " + scenarios.size());
			}
			
			// Completion point: logs how many contracts have measures, prints elapsed time and
			// exits with status 0, so only the first metrics callback is ever timed.
			public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> map) {
				System.out.println("[OB]: .onRiskMetricsDownloaded() " + map.size());
				// Elapsed time is now minus parsetime. For example, a start at 1,000 and an end at
				// 4,250 prints "3,250 ms" with the default-locale grouping.
				System.out.println("[Tester]: Test Done; downloading + parsing time: " + 
						new DecimalFormat().format(System.currentTimeMillis() - parsetime) + " ms");
				System.exit(0);
			}
		};
	}

	/**
	 * Stub adapter with just enough behaviour for the transporter. Server URLs are built from the
	 * given server, the environment directory is USER_DIR, and logging goes to stdout. Every other
	 * method does nothing or returns false, 0 or null, so callers get null from getJalvaTra,
	 * getIaTrader and the other object getters.
	 */
	private IaAdapterIf getIaSimulator(final String server) {
		// Anonymous implementation built fresh on each call; it holds nothing but the captured
		// server string.
		return new IaAdapterIf() {

			public void writePortfolioXML(String portfolioType, PortfolioIf portfolio)
					throws IOException {

			}

			public void saveVirtualPortfolio(VirtualPortfolioIf vp)
					throws IOException {

			}

			// Reports VAR as off, so any code that checks this flag skips VAR features.
			public boolean isFeatureVAREnabled() {
				return false;
			}

			public boolean isClipBoardNonEmpty() {
				return false;
			}

			// Reports that nothing was imported for any target, matching the empty clipboard
			// reported above.
			public boolean importClipBoardContent(JComponent target) {
				return false;
			}

			// Returns no transfer handler, so callers get null and must not install it.
			public TransferHandler getECImporter(PortfolioIf portfolioModel,
					ActionListener acListener) {
				return null;
			}

			public void featureVARUsed() {

			}

			public void deleteVirtualPortfolio(String tableName) {

			}

			public void closePortfolio(PortfolioAnalysisIf p) {

			}

			// Reports that no settings were applied, and leaves the frame untouched.
			public boolean applySettingsToJInternalFrame(Object sourceid,
					JInternalFrame component, String identifier) {
				return false;
			}

			public void applySettingsToSplit(Object obj, JSplitPane toset,
					String settingName) {

			}

			// Returns null for any input file rather than a checked or converted file.
			public File makeCompliantPortfolioFile(File fileToCheck) {
				return null;
			}

			// Callers reaching through the adapter for the trading API get null, which the
			// download path has to tolerate for this stub to work.
			public JalvaTraITF getJalvaTra() {
				return null;
			}

			// Derived from the given server by appending "/schema"; for a server string S the
			// result is S followed by "/schema", with no separator check, so a trailing slash on S
			// would give a double slash.
			public String getRiskNavStaticsURL() {
				return server + "/schema";
			}

			// Returns the given server unchanged, so it is the only place the transporter learns
			// which host to contact.
			public String getRiskSrvURL() {
				return server;
			}

			// This and the next two parse settings always report 0, the value the transporter
			// receives for each.
			public int getParseTPSextPVU() {
				return 0;
			}

			public int getParseTPSextPVD() {
				return 0;
			}

			public int getParseTPSextPT() {
				return 0;
			}

			// Always the fixed directory constant, whichever server was given.
			public String getEnvironmentDirectory() {
				return USER_DIR;
			}

			// No file chooser is provided; callers that need one get null.
			public JFileChooser getPortfolioFileChooser(PortfolioAnalysisIf analysisTab) {
				return null;
			}

			public JConQueryToolAdapterIf getJConQueryToolAdapter() {
				return null;
			}

			// Returns null, like the other collaborator getters.
			public IaTraderIf getIaTrader() {
				return null;
			}

			public void scrapeSettingsFromSplit(Object obj, JSplitPane split,
					String settingName) {

			}

			public void scrapeSettingsFromJInternalFrame(Object sourceid,
					JInternalFrame component, String identifier) {

			}

			// Sends every adapter log line to stdout with an "[IA Log]: " prefix; string
			// concatenation prints a null message as "null" instead of throwing.
			public void logMessage(Object message) {
				System.out.println("[IA Log]: " + message);
			}

			// Reports 0 for every request and never touches the network or the file system, so no
			// file is fetched or saved.
			public int downloadFileIfNewer(String fileurl, String savename) {
				return 0;
			}

			// Returns null for every filename.
			public String getBaseNameOnFileFilter(String filename) {
				return null;
			}};
	}

	
	/**
	 * Four-ID set for a short run; it can be passed to testFromServer in place of the large set.
	 * Each call builds new ContractID objects.
	 */
	private ContractID[] getConidSetSmall() {
		return new ContractID[] {
			new ContractID(8314),
			new ContractID(43645865),
			new ContractID(57257584),
			new ContractID(57257645)
		};
	}
	
	/**
	 * Large ID list for the server benchmark, rebuilt on every call. The array is sent exactly as
	 * written, and testFromServer prints its length as the conid count; unlike testFromFile, it
	 * does not collapse repeated IDs into a set.
	 */
	private ContractID[] getConidSetBig() {
		return new ContractID[] {
			new ContractID(2841574), new ContractID(954064), new ContractID(4762),
	         new ContractID(14701491), new ContractID(35046596), new ContractID(1520593),
	         new ContractID(4347086), new ContractID(5026961), new ContractID(2806100),
	         new ContractID(7516), new ContractID(10098), new ContractID(5516),
	         new ContractID(4430948), new ContractID(5111), new ContractID(13977),
	         new ContractID(267475), new ContractID(31421120), new ContractID(16656002),
	         new ContractID(661380), new ContractID(13277), new ContractID(266869),
	         new ContractID(13626), new ContractID(11800), new ContractID(50500611),
	         new ContractID(754187), new ContractID(57711926), new ContractID(9204),
	         new ContractID(268947), new ContractID(4165), new ContractID(2960595),
	         new ContractID(2009795), new ContractID(42393355), new ContractID(6858201),
	         new ContractID(43708750), new ContractID(8650), new ContractID(12129),
	         new ContractID(10041), new ContractID(12844443), new ContractID(7655),
	         new ContractID(2016744), new ContractID(273544), new ContractID(661417),
	         new ContractID(8823), new ContractID(611060), new ContractID(2009210),
	         new ContractID(4082611), new ContractID(30214166), new ContractID(44986804),
	         new ContractID(272367), new ContractID(275085), new ContractID(39921623),
	         new ContractID(16846386), new ContractID(6437), new ContractID(7089),
	         new ContractID(6746357), new ContractID(273733), new ContractID(10958),
	         new ContractID(7925265), new ContractID(4817), new ContractID(4728672),
	         new ContractID(43150617), new ContractID(12801), new ContractID(5125),
	         new ContractID(269753), new ContractID(13432503), new ContractID(16675601),
	         new ContractID(4493), new ContractID(4875668), new ContractID(12081),
	         new ContractID(6857605), new ContractID(5171), new ContractID(29816861),
	         new ContractID(5026974), new ContractID(267119), new ContractID(2730905),
	         new ContractID(13960), new ContractID(4661), new ContractID(26734728),
	         new ContractID(10174), new ContractID(6608432), new ContractID(9081),
	         new ContractID(13284), new ContractID(10523297), new ContractID(268995),
	         new ContractID(12915), new ContractID(4521593), new ContractID(35359385),
	         new ContractID(4750), new ContractID(7890), new ContractID(10948),
	         new ContractID(4726176), new ContractID(17013159), new ContractID(1448477),
	         new ContractID(265635), new ContractID(4815747), new ContractID(55100690),
	         new ContractID(41207287), new ContractID(29624525), new ContractID(9063285),
	         new ContractID(55877620), new ContractID(6478301), new ContractID(268238),
	         new ContractID(14241431), new ContractID(268395), new ContractID(12293751),
	         new ContractID(4813970), new ContractID(4812805), new ContractID(55278124),
	         new ContractID(4728819), new ContractID(37074795), new ContractID(4815558),
	         new ContractID(661460), new ContractID(15458441), new ContractID(50903979),
	         new ContractID(11478), new ContractID(265598), new ContractID(45503519),
	         new ContractID(45507151), new ContractID(44970795), new ContractID(56255891),
	         new ContractID(54038337), new ContractID(269438), new ContractID(55278571),
	         new ContractID(47994603), new ContractID(49550437), new ContractID(58815306),
	         new ContractID(54038329), new ContractID(56095278), new ContractID(51802295),
	         new ContractID(55153542), new ContractID(56507175), new ContractID(55278747),
	         new ContractID(54052134), new ContractID(44516314), new ContractID(8314),
	         new ContractID(11669769), new ContractID(54038312), new ContractID(56045690),
	         new ContractID(44516302), new ContractID(45497863), new ContractID(55875995),
	         new ContractID(57249440), new ContractID(57249495), new ContractID(56334883),
	         new ContractID(45500092), new ContractID(58804752), new ContractID(2467215),
	         new ContractID(47994104), new ContractID(4727690), new ContractID(56091354),
	         new ContractID(270720), new ContractID(55136402), new ContractID(54054942),
	         new ContractID(56178092), new ContractID(55695106), new ContractID(3691937),
	         new ContractID(4727883), new ContractID(58880137), new ContractID(55277591),
	         new ContractID(58084206), new ContractID(44516289), new ContractID(56131346),
	         new ContractID(59004995), new ContractID(44519811), new ContractID(58804728),
	         new ContractID(5702), new ContractID(15468463), new ContractID(58895352),
	         new ContractID(56156063), new ContractID(55938872), new ContractID(56802141),
	         new ContractID(45511001), new ContractID(55122087), new ContractID(44526104),
	         new ContractID(55333520), new ContractID(267469), new ContractID(56507170),
	         new ContractID(55866165), new ContractID(58926031), new ContractID(55092899),
	         new ContractID(56473220), new ContractID(44971058), new ContractID(55279245),
	         new ContractID(44970838), new ContractID(56695924), new ContractID(56100401),
	         new ContractID(56138993), new ContractID(58679995), new ContractID(55326131),
	         new ContractID(58137246), new ContractID(44514251), new ContractID(49412290),
	         new ContractID(57036107), new ContractID(44508166), new ContractID(55130649),
	         new ContractID(45507153), new ContractID(55153539), new ContractID(44508948),
	         new ContractID(56288745), new ContractID(56160572), new ContractID(44514236),
	         new ContractID(56762805), new ContractID(50432052), new ContractID(56784593),
	         new ContractID(44967237), new ContractID(54019725), new ContractID(55180573),
	         new ContractID(44514244), new ContractID(58849167), new ContractID(58826443),
	         new ContractID(54116024), new ContractID(45190327), new ContractID(44543759),
	         new ContractID(55738935), new ContractID(56151197), new ContractID(45500089),
	         new ContractID(30119621), new ContractID(51809355), new ContractID(58918561),
	         new ContractID(44526927), new ContractID(58926016), new ContractID(58859912),
	         new ContractID(58929688), new ContractID(56784581), new ContractID(54038340),
	         new ContractID(56091800), new ContractID(55100609), new ContractID(54054966),
	         new ContractID(56090032), new ContractID(54365799), new ContractID(54038282),
	         new ContractID(56784568), new ContractID(58821628), new ContractID(56784576),
	         new ContractID(56784573), new ContractID(58997689), new ContractID(56791452),
	         new ContractID(45502402), new ContractID(56791443), new ContractID(56098799),
	         new ContractID(56090056), new ContractID(44510978), new ContractID(57720970),
	         new ContractID(55180607), new ContractID(56701600), new ContractID(59236301),
	         new ContractID(54979327), new ContractID(56356175), new ContractID(44526909),
	         new ContractID(50286692), new ContractID(59211186), new ContractID(54095611),
	         new ContractID(58260205), new ContractID(55875988), new ContractID(55278237),
	         new ContractID(56796148), new ContractID(58921653), new ContractID(56174830),
	         new ContractID(56271574), new ContractID(56337740), new ContractID(58879425),
	         new ContractID(54055486), new ContractID(55089993), new ContractID(58125143),
	         new ContractID(55368704), new ContractID(47022106), new ContractID(56288691),
	         new ContractID(58799569), new ContractID(46644418), new ContractID(51170256),
	         new ContractID(55209207), new ContractID(58918534), new ContractID(58921646),
	         new ContractID(45490480), new ContractID(54048063), new ContractID(56701627),
	         new ContractID(58809172), new ContractID(54015736), new ContractID(44990408),
	         new ContractID(58906279), new ContractID(45511138), new ContractID(55180615),
	         new ContractID(56099371), new ContractID(45505524), new ContractID(59235300),
	         new ContractID(47609222), new ContractID(54320420), new ContractID(54229488),
	         new ContractID(44980730), new ContractID(44508906), new ContractID(45190428),
	         new ContractID(49549574), new ContractID(44974979), new ContractID(52898620),
	         new ContractID(55373517), new ContractID(46644429), new ContractID(58883652),
	         new ContractID(56271534), new ContractID(58800983), new ContractID(56045701),
	         new ContractID(55121706), new ContractID(55209259), new ContractID(59074645),
	         new ContractID(58137311), new ContractID(44526123), new ContractID(48026198),
	         new ContractID(44508344), new ContractID(55866198), new ContractID(57686556),
	         new ContractID(56141021), new ContractID(49549892), new ContractID(44978167),
	         new ContractID(56784591), new ContractID(44978779), new ContractID(58834997),
	         new ContractID(56888533), new ContractID(58996917), new ContractID(58809274),
	         new ContractID(55100652), new ContractID(50903672), new ContractID(55180580),
	         new ContractID(57537051), new ContractID(58829830), new ContractID(58844137),
	         new ContractID(58074227), new ContractID(57216360), new ContractID(56705194),
	         new ContractID(56705222), new ContractID(58803319), new ContractID(57279004),
	         new ContractID(54108829), new ContractID(46964045), new ContractID(44526113),
	         new ContractID(55935002), new ContractID(56131357), new ContractID(58894280),
	         new ContractID(44511983), new ContractID(55866183), new ContractID(55744563),
	         new ContractID(49340834), new ContractID(54096247), new ContractID(54116023),
	         new ContractID(54229483), new ContractID(56178743), new ContractID(56797331),
	         new ContractID(58900249), new ContractID(56141038), new ContractID(55258144),
	         new ContractID(58855216), new ContractID(58855300), new ContractID(52200160),
	         new ContractID(58805630), new ContractID(58261150), new ContractID(54009713),
	         new ContractID(54025052), new ContractID(44526128), new ContractID(54978144),
	         new ContractID(55277199), new ContractID(54005306), new ContractID(55190305),
	         new ContractID(56252198), new ContractID(56125695), new ContractID(58887181),
	         new ContractID(58982638), new ContractID(54110239), new ContractID(54055017),
	         new ContractID(58911654), new ContractID(46644424), new ContractID(54054987),
	         new ContractID(54402915), new ContractID(54116029), new ContractID(48032847),
	         new ContractID(58817639), new ContractID(44526126), new ContractID(54005311),
	         new ContractID(54005349), new ContractID(44526109), new ContractID(59236422),
	         new ContractID(47906236), new ContractID(48945148), new ContractID(55096694),
	         new ContractID(49309068), new ContractID(49439548), new ContractID(44512000),
	         new ContractID(55373512), new ContractID(58123236), new ContractID(50017878),
	         new ContractID(49632205), new ContractID(57688457), new ContractID(54038326),
	         new ContractID(55204704), new ContractID(54979307), new ContractID(54672605),
	         new ContractID(54096253), new ContractID(8093509), new ContractID(58025488),
	         new ContractID(55694837), new ContractID(58801622), new ContractID(55897682),
	         new ContractID(58812064), new ContractID(54108836), new ContractID(58918557),
	         new ContractID(54052137), new ContractID(54630332), new ContractID(58254864),
	         new ContractID(50903498), new ContractID(54269776), new ContractID(55193203),
	         new ContractID(54038323), new ContractID(50017233), new ContractID(50017246),
	         new ContractID(58123233), new ContractID(54055007), new ContractID(54837423),
	         new ContractID(56676851), new ContractID(54837418), new ContractID(56141028),
	         new ContractID(56151595), new ContractID(55720363), new ContractID(58371914),
	         new ContractID(57487441), new ContractID(57487439), new ContractID(44978162),
	         new ContractID(58812306), new ContractID(54038362), new ContractID(56252221),
	         new ContractID(57113078), new ContractID(56415481), new ContractID(54074669),
	         new ContractID(56109270), new ContractID(58123155), new ContractID(58123158),
	         new ContractID(58123161), new ContractID(57740826), new ContractID(58918537),
	         new ContractID(56093289), new ContractID(56528021), new ContractID(44970761),
	         new ContractID(49412282), new ContractID(53639108), new ContractID(50017869),
	         new ContractID(55166754), new ContractID(54038277), new ContractID(45108919),
	         new ContractID(58916845), new ContractID(44577420), new ContractID(56484786),
	         new ContractID(55092914), new ContractID(56093850), new ContractID(58859956),
	         new ContractID(54096258), new ContractID(58123164), new ContractID(55193206),
	         new ContractID(58924611), new ContractID(56109297), new ContractID(55634801),
	         new ContractID(55894420), new ContractID(56142082), new ContractID(56109300),
	         new ContractID(44517583), new ContractID(55897693), new ContractID(58814513),
	         new ContractID(44970776), new ContractID(56475770), new ContractID(56168141),
	         new ContractID(57545783), new ContractID(44967229), new ContractID(56938895),
	         new ContractID(56676864), new ContractID(53014843), new ContractID(44524339),
	         new ContractID(54038292), new ContractID(57688444), new ContractID(54096242),
	         new ContractID(57545778), new ContractID(56091359), new ContractID(58812311),
	         new ContractID(54837398), new ContractID(56095285), new ContractID(56762593),
	         new ContractID(58812281), new ContractID(49309079), new ContractID(56141040),
	         new ContractID(58996425), new ContractID(54055446), new ContractID(56938085),
	         new ContractID(56739624), new ContractID(56742004), new ContractID(57275231),
	         new ContractID(52809920), new ContractID(56122937), new ContractID(56109276),
	         new ContractID(57721204), new ContractID(58032684), new ContractID(56953094),
	         new ContractID(56699949), new ContractID(45490303), new ContractID(45490293),
	         new ContractID(53013859), new ContractID(44967199), new ContractID(55098485),
	         new ContractID(45495429), new ContractID(55107395), new ContractID(56725245),
	         new ContractID(53014851), new ContractID(55136577), new ContractID(56773452),
	         new ContractID(58892603), new ContractID(55486725), new ContractID(55192292),
	         new ContractID(45586186), new ContractID(50496629), new ContractID(58679988),
	         new ContractID(55331544), new ContractID(58915609), new ContractID(50499559),
	         new ContractID(55812368), new ContractID(54130006), new ContractID(58812040),
	         new ContractID(49439184), new ContractID(53786175), new ContractID(54812780),
	         new ContractID(56742017), new ContractID(56150436), new ContractID(45490321),
	         new ContractID(56976071), new ContractID(56725291), new ContractID(55371456),
	         new ContractID(54402911), new ContractID(58892586), new ContractID(58894226),
	         new ContractID(55192319), new ContractID(44980745), new ContractID(57721211),
	         new ContractID(56141050), new ContractID(56562241), new ContractID(44524833),
	         new ContractID(55881085), new ContractID(56472267), new ContractID(44976524),
	         new ContractID(58092342), new ContractID(56151254), new ContractID(45511023),
	         new ContractID(55190301), new ContractID(56791449), new ContractID(44517530),
	         new ContractID(44524836), new ContractID(44508911), new ContractID(58849317),
	         new ContractID(58032675), new ContractID(54188379), new ContractID(55096747),
	         new ContractID(51169815), new ContractID(44972235), new ContractID(57038707),
	         new ContractID(54978131), new ContractID(58100137), new ContractID(57038701),
	         new ContractID(57704043), new ContractID(56507156), new ContractID(44516281),
	         new ContractID(54808634), new ContractID(56122958), new ContractID(51142565),
	         new ContractID(58812139), new ContractID(58819008), new ContractID(58086248),
	         new ContractID(57547424), new ContractID(45586181), new ContractID(58812125),
	         new ContractID(57038783), new ContractID(57214949), new ContractID(55096667),
	         new ContractID(45495439), new ContractID(54025043), new ContractID(44516319),
	         new ContractID(59095756), new ContractID(55086084), new ContractID(44526133),
	         new ContractID(54051666), new ContractID(45511008), new ContractID(54817034),
	         new ContractID(44972255), new ContractID(54054485), new ContractID(49412267),
	         new ContractID(55877630), new ContractID(56122960), new ContractID(44517588),
	         new ContractID(58092363), new ContractID(45505509), new ContractID(54095643),
	         new ContractID(55193197), new ContractID(56725266), new ContractID(55812363),
	         new ContractID(58894271), new ContractID(54817039), new ContractID(58918323),
	         new ContractID(54214781), new ContractID(57294458), new ContractID(44508962),
	         new ContractID(44508809), new ContractID(56122940), new ContractID(44508412),
	         new ContractID(58812132), new ContractID(55098516), new ContractID(56190877),
	         new ContractID(55775593), new ContractID(58834078), new ContractID(46685645),
	         new ContractID(57082996), new ContractID(57113629), new ContractID(56147525),
	         new ContractID(58070426), new ContractID(56473489), new ContractID(58835345),
	         new ContractID(44967203), new ContractID(55098490), new ContractID(44971052),
	         new ContractID(55435170), new ContractID(45183446), new ContractID(58819005),
	         new ContractID(57704024), new ContractID(54052041), new ContractID(46562172),
	         new ContractID(57704036), new ContractID(56093898), new ContractID(58812312),
	         new ContractID(44972225), new ContractID(44517515), new ContractID(54023774),
	         new ContractID(44976521), new ContractID(57251701), new ContractID(57251722),
	         new ContractID(44511715), new ContractID(46685640), new ContractID(58913683),
	         new ContractID(44510491), new ContractID(56100394), new ContractID(54055449),
	         new ContractID(44976502), new ContractID(56334169), new ContractID(58804242),
	         new ContractID(54048126), new ContractID(55894279), new ContractID(55107380),
	         new ContractID(44514241), new ContractID(56699901), new ContractID(56699958),
	         new ContractID(55634784), new ContractID(58034830), new ContractID(58034872),
	         new ContractID(44508928), new ContractID(56100389), new ContractID(56725311),
	         new ContractID(54214786), new ContractID(44516299), new ContractID(58849302),
	         new ContractID(54009172), new ContractID(54009711), new ContractID(58818192),
	         new ContractID(44524858), new ContractID(44508943), new ContractID(44517548),
	         new ContractID(58879474), new ContractID(55194513), new ContractID(55197742),
	         new ContractID(58092356), new ContractID(56471693), new ContractID(54116037),
	         new ContractID(48849772), new ContractID(58855380), new ContractID(45505531),
	         new ContractID(44508967), new ContractID(57038778), new ContractID(46562179),
	         new ContractID(58817634), new ContractID(57547420), new ContractID(55740241),
	         new ContractID(55435151), new ContractID(57046577), new ContractID(58801619),
	         new ContractID(56099681), new ContractID(56267717), new ContractID(58827392),
	         new ContractID(57275216), new ContractID(58903833), new ContractID(58925983),
	         new ContractID(56177897), new ContractID(56123016), new ContractID(56123045),
	         new ContractID(55870798), new ContractID(56539792), new ContractID(54054499),
	         new ContractID(59174579), new ContractID(56094624), new ContractID(56094629),
	         new ContractID(58092345), new ContractID(55159273), new ContractID(54630350),
	         new ContractID(58820517), new ContractID(44967242), new ContractID(54366312),
	         new ContractID(59281498), new ContractID(58030681), new ContractID(55435153),
	         new ContractID(54812792), new ContractID(59173800), new ContractID(45490298),
	         new ContractID(57895044), new ContractID(55897688), new ContractID(58804233),
	         new ContractID(45490288), new ContractID(56701635), new ContractID(45108925),
	         new ContractID(58824599), new ContractID(56104294), new ContractID(56252079),
	         new ContractID(56252081), new ContractID(56131351), new ContractID(58870221),
	         new ContractID(55132337), new ContractID(55132361), new ContractID(55199905),
	         new ContractID(50904685), new ContractID(44974982), new ContractID(54055443),
	         new ContractID(57895051), new ContractID(44974957), new ContractID(54095614),
	         new ContractID(54188372), new ContractID(55136580), new ContractID(47995478),
	         new ContractID(58800192), new ContractID(58800237), new ContractID(44524843),
	         new ContractID(56093840), new ContractID(58421552), new ContractID(44508429),
	         new ContractID(44978150), new ContractID(55190290), new ContractID(58892525),
	         new ContractID(56249804), new ContractID(58886507), new ContractID(58834992),
	         new ContractID(54054922), new ContractID(271344), new ContractID(56091824),
	         new ContractID(48126840), new ContractID(56976066), new ContractID(44512010),
	         new ContractID(56252216), new ContractID(45500100), new ContractID(57025871),
	         new ContractID(53788414), new ContractID(54188382), new ContractID(58070355),
	         new ContractID(58070481), new ContractID(55442843), new ContractID(55899362),
	         new ContractID(56168150), new ContractID(53797319), new ContractID(44509419),
	         new ContractID(58800189), new ContractID(54095636), new ContractID(55744809),
	         new ContractID(58818207), new ContractID(55197720), new ContractID(51732584),
	         new ContractID(44976530), new ContractID(57551489), new ContractID(56528463),
	         new ContractID(55738961), new ContractID(54054490), new ContractID(59096877),
	         new ContractID(58879479), new ContractID(53797349), new ContractID(47075566),
	         new ContractID(56115087), new ContractID(56697770), new ContractID(58834128),
	         new ContractID(58261109), new ContractID(56755886), new ContractID(58903815),
	         new ContractID(58903827), new ContractID(55371466), new ContractID(55182879),
	         new ContractID(55197719), new ContractID(45500097), new ContractID(58825017),
	         new ContractID(54365814), new ContractID(58043429), new ContractID(55435166),
	         new ContractID(54038317), new ContractID(53014866), new ContractID(56697750),
	         new ContractID(58855221), new ContractID(55258154), new ContractID(59025427),
	         new ContractID(48031703), new ContractID(58092353), new ContractID(59074695),
	         new ContractID(55192341), new ContractID(45511716), new ContractID(54366306),
	         new ContractID(58835002), new ContractID(56091799), new ContractID(55098526),
	         new ContractID(56141025), new ContractID(58886527), new ContractID(53786158),
	         new ContractID(57305474), new ContractID(54050632), new ContractID(58882486),
	         new ContractID(58834977), new ContractID(56190881), new ContractID(45490304),
	         new ContractID(55194516), new ContractID(55113668), new ContractID(54707348),
	         new ContractID(33204607), new ContractID(53014826), new ContractID(57722063),
	         new ContractID(45494024), new ContractID(58125132), new ContractID(47181168),
	         new ContractID(56701593), new ContractID(45490504), new ContractID(55084290),
	         new ContractID(54006726), new ContractID(48792734), new ContractID(56976072),
	         new ContractID(57224302), new ContractID(58818567), new ContractID(56701610),
	         new ContractID(58827437), new ContractID(58829785), new ContractID(58831778),
	         new ContractID(53014831), new ContractID(54044910), new ContractID(56733966),
	         new ContractID(58844140), new ContractID(58847412), new ContractID(56099364),
	         new ContractID(54052152), new ContractID(56269502), new ContractID(58699017),
	         new ContractID(56543198), new ContractID(58070398), new ContractID(57619783),
	         new ContractID(59187017), new ContractID(59004653), new ContractID(59239498),
	         new ContractID(55199901), new ContractID(58921671), new ContractID(58924637),
	         new ContractID(54524421), new ContractID(55331588), new ContractID(47181163),
	         new ContractID(58069607), new ContractID(57294479), new ContractID(58043424),
	         new ContractID(58834980), new ContractID(54108189), new ContractID(54108193),
	         new ContractID(57663900), new ContractID(46672972), new ContractID(58069625),
	         new ContractID(55373498), new ContractID(55373506), new ContractID(54108166),
	         new ContractID(52294700), new ContractID(54812786), new ContractID(56510999),
	         new ContractID(58894220), new ContractID(53797337), new ContractID(56150403),
	         new ContractID(56773938), new ContractID(53786136), new ContractID(54108144),
	         new ContractID(56539780), new ContractID(54188367), new ContractID(55204691),
	         new ContractID(56699896), new ContractID(55373503), new ContractID(52294657),
	         new ContractID(57275214), new ContractID(56796128), new ContractID(56977328),
	         new ContractID(54427269), new ContractID(58070456), new ContractID(54630347),
	         new ContractID(44516304), new ContractID(58808907), new ContractID(56507163),
	         new ContractID(48055348), new ContractID(44978153), new ContractID(49544083),
	         new ContractID(44508435), new ContractID(56096303), new ContractID(56562236),
	         new ContractID(56096269), new ContractID(44978156), new ContractID(54050606),
	         new ContractID(58809259), new ContractID(56103546), new ContractID(55180610),
	         new ContractID(56150429), new ContractID(57897937), new ContractID(59143978),
	         new ContractID(54048071), new ContractID(55167030), new ContractID(58030675),
	         new ContractID(55791245), new ContractID(58827402), new ContractID(54427264),
	         new ContractID(44514271), new ContractID(56930595), new ContractID(58092339),
	         new ContractID(56090008), new ContractID(55775556), new ContractID(56782653),
	         new ContractID(56782686), new ContractID(58137294), new ContractID(54188369),
	         new ContractID(44517595), new ContractID(58857822), new ContractID(45508603),
	         new ContractID(56528468), new ContractID(54108159), new ContractID(58809169),
	         new ContractID(58808287), new ContractID(56151251), new ContractID(55331595),
	         new ContractID(56175557), new ContractID(47994089), new ContractID(54048066),
	         new ContractID(44526103), new ContractID(54835870), new ContractID(57294463),
	         new ContractID(55190295), new ContractID(54108142), new ContractID(44514256),
	         new ContractID(56740180), new ContractID(56093845), new ContractID(58883014),
	         new ContractID(44978168), new ContractID(46452492), new ContractID(55740281),
	         new ContractID(55194523), new ContractID(57688438), new ContractID(55083758),
	         new ContractID(56093807), new ContractID(56104272), new ContractID(54638456),
	         new ContractID(58802724), new ContractID(45511018), new ContractID(58030658),
	         new ContractID(54630340), new ContractID(58827432), new ContractID(58918311),
	         new ContractID(56090037), new ContractID(58915580), new ContractID(54108169),
	         new ContractID(55368701), new ContractID(55152046), new ContractID(54095616),
	         new ContractID(55085816), new ContractID(54095604), new ContractID(56267742),
	         new ContractID(54011827), new ContractID(58812540), new ContractID(56099717),
	         new ContractID(58820529), new ContractID(56332858), new ContractID(57221970),
	         new ContractID(55113795), new ContractID(56113477), new ContractID(58153718),
	         new ContractID(55327896), new ContractID(58841360), new ContractID(58858072),
	         new ContractID(58858094), new ContractID(58870202), new ContractID(58879440),
	         new ContractID(58882397), new ContractID(55166703), new ContractID(44976508),
	         new ContractID(46488395), new ContractID(54055206), new ContractID(44978757),
	         new ContractID(59096273), new ContractID(58857892), new ContractID(54984818),
	         new ContractID(54214776), new ContractID(57688451), new ContractID(56174827),
	         new ContractID(58926008), new ContractID(58034119), new ContractID(54006718),
	         new ContractID(54038289), new ContractID(47022111), new ContractID(58912660),
	         new ContractID(45490319), new ContractID(55106186), new ContractID(58811313),
	         new ContractID(56109261), new ContractID(54048072), new ContractID(55089987),
	         new ContractID(58034096), new ContractID(54123613), new ContractID(55198863),
	         new ContractID(44517499), new ContractID(54055437), new ContractID(54010983),
	         new ContractID(54978134), new ContractID(56143248), new ContractID(55147271),
	         new ContractID(59021493), new ContractID(56540100), new ContractID(44978179),
	         new ContractID(54054495), new ContractID(55113665), new ContractID(54051672),
	         new ContractID(54052056), new ContractID(59091632), new ContractID(58884573),
	         new ContractID(56976048), new ContractID(56255874), new ContractID(56045696),
	         new ContractID(56755893), new ContractID(54108163), new ContractID(57547400),
	         new ContractID(55113790), new ContractID(55113675), new ContractID(54010984),
	         new ContractID(55431215), new ContractID(56755873), new ContractID(54365811),
	         new ContractID(47567598), new ContractID(44517518), new ContractID(55193212),
	         new ContractID(58043391), new ContractID(58849305), new ContractID(56176097),
	         new ContractID(58808952), new ContractID(58026391), new ContractID(58849141),
	         new ContractID(58086205), new ContractID(57036227), new ContractID(55331600),
	         new ContractID(55205088), new ContractID(55205105), new ContractID(55136569),
	         new ContractID(59094017), new ContractID(54095633), new ContractID(54835879),
	         new ContractID(44967579), new ContractID(58801362), new ContractID(56558600),
	         new ContractID(44967557), new ContractID(54123653), new ContractID(45490314),
	         new ContractID(44516292), new ContractID(55197744), new ContractID(57023682),
	         new ContractID(51142598), new ContractID(56093809), new ContractID(59094006),
	         new ContractID(50517623), new ContractID(58929682), new ContractID(55373523),
	         new ContractID(44522334), new ContractID(54038299), new ContractID(58855963),
	         new ContractID(54079330), new ContractID(56104282), new ContractID(55431210),
	         new ContractID(54009716), new ContractID(56093812), new ContractID(54019683),
	         new ContractID(58815316), new ContractID(55180597), new ContractID(55113770),
	         new ContractID(58847057), new ContractID(58849136), new ContractID(57048732),
	         new ContractID(54978149), new ContractID(58880146), new ContractID(55163630),
	         new ContractID(59173780), new ContractID(56156030), new ContractID(54055011),
	         new ContractID(55193209), new ContractID(58916851), new ContractID(54062699),
	         new ContractID(57294731), new ContractID(44970764), new ContractID(48062855),
	         new ContractID(55199884), new ContractID(54646651), new ContractID(55791254),
	         new ContractID(56171925), new ContractID(56539787), new ContractID(58894319),
	         new ContractID(56103586), new ContractID(55377265), new ContractID(55199687),
	         new ContractID(45503514), new ContractID(57035722), new ContractID(58032678),
	         new ContractID(54402918), new ContractID(56510994), new ContractID(55745343),
	         new ContractID(56114724), new ContractID(56114741), new ContractID(58854427),
	         new ContractID(54055483), new ContractID(55899358), new ContractID(58069535),
	         new ContractID(58069554), new ContractID(56103642), new ContractID(54116042),
	         new ContractID(56775423), new ContractID(58815326), new ContractID(56540146),
	         new ContractID(56255897), new ContractID(58857832), new ContractID(47567610),
	         new ContractID(55333525), new ContractID(52809925), new ContractID(54004956),
	         new ContractID(45635334), new ContractID(57681863), new ContractID(54054880),
	         new ContractID(44517573), new ContractID(54079326), new ContractID(50017888),
	         new ContractID(56100414), new ContractID(55122078), new ContractID(56773926),
	         new ContractID(54402930), new ContractID(58806051), new ContractID(58913677),
	         new ContractID(4646771), new ContractID(26741124), new ContractID(56350232),
	         new ContractID(58815288), new ContractID(55180567), new ContractID(54055521),
	         new ContractID(59043274), new ContractID(54978114), new ContractID(56138991),
	         new ContractID(56143860), new ContractID(57281885), new ContractID(56148998),
	         new ContractID(54405427), new ContractID(58680009), new ContractID(55326114),
	         new ContractID(55118941), new ContractID(56175529), new ContractID(44526263),
	         new ContractID(58926002), new ContractID(56271565), new ContractID(56791437),
	         new ContractID(54055026), new ContractID(56150396), new ContractID(55084476),
	         new ContractID(57214937), new ContractID(55098478), new ContractID(56755876),
	         new ContractID(56168639), new ContractID(57221976), new ContractID(55083760),
	         new ContractID(58831789), new ContractID(58913247), new ContractID(44977871),
	         new ContractID(49412272), new ContractID(58978447), new ContractID(54817304),
	         new ContractID(54025046), new ContractID(55875985), new ContractID(55876008),
	         new ContractID(45497858), new ContractID(45505514), new ContractID(57934244),
	         new ContractID(44967206), new ContractID(57050302), new ContractID(44514261),
	         new ContractID(44508926), new ContractID(55910574), new ContractID(56930591),
	         new ContractID(34568194), new ContractID(56736834), new ContractID(56093874),
	         new ContractID(58032690), new ContractID(56177932), new ContractID(44515737),
	         new ContractID(56528465), new ContractID(54835874), new ContractID(45699322),
	         new ContractID(52687353), new ContractID(55525565), new ContractID(56150433),
	         new ContractID(54108149), new ContractID(54269756), new ContractID(56930586),
	         new ContractID(55098480), new ContractID(56160602), new ContractID(55486638),
	         new ContractID(56178086), new ContractID(55791251), new ContractID(53797340),
	         new ContractID(44509439), new ContractID(58886150), new ContractID(56938090),
	         new ContractID(52756775), new ContractID(58697309), new ContractID(56100620),
	         new ContractID(56773943), new ContractID(55180568), new ContractID(58025476),
	         new ContractID(55528320), new ContractID(55199729), new ContractID(58926036),
	         new ContractID(56109273), new ContractID(45508543), new ContractID(56099672),
	         new ContractID(44508955), new ContractID(54038357), new ContractID(54052038),
	         new ContractID(56095275), new ContractID(58998120), new ContractID(44967552),
	         new ContractID(55192314), new ContractID(44524863), new ContractID(54108154),
	         new ContractID(56168624), new ContractID(59096866), new ContractID(46488388),
	         new ContractID(44974963), new ContractID(57025896), new ContractID(56333894),
	         new ContractID(55866201), new ContractID(54038287), new ContractID(56131371),
	         new ContractID(56712761), new ContractID(44971043), new ContractID(56093835),
	         new ContractID(47994141), new ContractID(11240), new ContractID(54052151),
	         new ContractID(52200136), new ContractID(50833757), new ContractID(45507166),
	         new ContractID(52687370), new ContractID(44970798), new ContractID(44508945),
	         new ContractID(54055497), new ContractID(51802314), new ContractID(37817025),
	         new ContractID(44967572), new ContractID(42848496), new ContractID(58895357),
	         new ContractID(56131374), new ContractID(52898635), new ContractID(44510509),
	         new ContractID(55277011), new ContractID(55166730), new ContractID(55277348),
	         new ContractID(54812771), new ContractID(51142595), new ContractID(45494044),
	         new ContractID(47994572), new ContractID(58815293), new ContractID(56045695),
	         new ContractID(55922559), new ContractID(55278472), new ContractID(55877651),
	         new ContractID(44519831), new ContractID(4728865), new ContractID(45507170),
	         new ContractID(8082), new ContractID(42808874), new ContractID(56289460),
	         new ContractID(4215217), new ContractID(1035459), new ContractID(44970800),
	         new ContractID(50904100), new ContractID(45503538), new ContractID(55277441),
	         new ContractID(55277722), new ContractID(49920750), new ContractID(45503543),
	         new ContractID(26985516), new ContractID(4816109), new ContractID(2585438),
	         new ContractID(265681), new ContractID(13949), new ContractID(44516284),
	         new ContractID(44970835), new ContractID(8059234), new ContractID(1714996),
	         new ContractID(4651842), new ContractID(36778968), new ContractID(6604153),
	         new ContractID(55100646), new ContractID(271688), new ContractID(42820858),
	         new ContractID(269711), new ContractID(9727275), new ContractID(269016),
	         new ContractID(6939), new ContractID(26642886), new ContractID(10828168),
	         new ContractID(4482), new ContractID(39091902), new ContractID(267455),
	         new ContractID(7002640), new ContractID(8655), new ContractID(9927915),
	         new ContractID(26734397), new ContractID(46069177), new ContractID(7935),
	         new ContractID(45495424), new ContractID(13272), new ContractID(9690),
	         new ContractID(4487), new ContractID(38685693), new ContractID(3804335),
	         new ContractID(4627828), new ContractID(40673887), new ContractID(39256163),
	         new ContractID(10375), new ContractID(756733), new ContractID(13824),
	         new ContractID(8949), new ContractID(45427764), new ContractID(4543794),
	         new ContractID(37655664), new ContractID(40369373), new ContractID(40369429),
	         new ContractID(4027), new ContractID(50918097), new ContractID(4816016),
	         new ContractID(12877476), new ContractID(6150), new ContractID(38590758),
	         new ContractID(8027041), new ContractID(4721), new ContractID(12294),
	         new ContractID(4005), new ContractID(270188), new ContractID(4442),
	         new ContractID(754896), new ContractID(31005095), new ContractID(4173050),
	         new ContractID(12991), new ContractID(274234), new ContractID(2025886),
	         new ContractID(8908), new ContractID(4100), new ContractID(4812254),
	         new ContractID(4730141), new ContractID(9160), new ContractID(34502139),
	         new ContractID(7616), new ContractID(275850), new ContractID(6393),
	         new ContractID(13634706), new ContractID(8057), new ContractID(40053483),
	         new ContractID(42011562), new ContractID(51529211), new ContractID(44634928),
	         new ContractID(266028), new ContractID(9090553), new ContractID(40021002),
	         new ContractID(10291), new ContractID(11218575), new ContractID(266145),
	         new ContractID(44495024), new ContractID(266155), new ContractID(4726474),
	         new ContractID(37818219), new ContractID(4800), new ContractID(8511),
	         new ContractID(4726444), new ContractID(661513), new ContractID(611129),
	         new ContractID(4031477), new ContractID(9146), new ContractID(265655),
	         new ContractID(30210721), new ContractID(9861177), new ContractID(4215220),
	         new ContractID(40418378), new ContractID(15987231), new ContractID(51752348),
	         new ContractID(39039301), new ContractID(9822), new ContractID(39509758),
	         new ContractID(9282), new ContractID(11031), new ContractID(7256510),
	         new ContractID(56143827), new ContractID(55687843), new ContractID(49920617),
	         new ContractID(59064051),
	         new ContractID(56252201),
	         new ContractID(56332932)
		};
	}

}
