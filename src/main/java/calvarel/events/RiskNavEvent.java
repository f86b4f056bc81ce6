/*
 * Records two RiskNav-side actions as replayable events: opening a portfolio analysis frame, and a
 * contract id paired with a list of risk positions. It uses the same record layout and
 * index-counter rule as the JalvaTra events but keeps its own counter, which Event.resetEvents
 * resets alongside that one. performEvent splits the work by pass: pass 0 pushes recorded
 * positions into the IA adapter's JalvaTra instance, and pass 1 rebuilds frames on the Swing event
 * thread.
 */
package calvarel.events;

import com.ib.jolt.ref.contract.ContractID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import calvarel.Directory;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioAnalysisSerializer;
import calvarel.risknav.PortfolioAnalysisFrameIf;
import calvarel.simulator.MainFrameIf;
import calvarel.simulator.Player;

import jalvatra.api.RiskPositionITF;

public class RiskNavEvent extends Event {
	
	public static final String ID = "RNE";

	public enum EventType {
		createPortfolioAnalysisFrame,
		getRiskPosition
	}
	
	/**
	 * Separate from the JalvaTra counter, so the two kinds number their events independently; an
	 * RNE event and an RFE event can both have index 0.
	 */
	private static int theInstanceCounter = 0;
	
	protected static void reset() {
		theInstanceCounter = 0;
	}
	

	
	private int index_ = 0;
	private EventType type_ = null;
	private Object[] args_ = null;
	
	
	public RiskNavEvent(EventType type, Object ... args) {
		type_ = type;
		index_ = theInstanceCounter++;
		args_ = args;
	}
	

	@Override
	public String exportEvent() {
		ArrayList<String> buffer = new ArrayList<String>();
		buffer.add(ID);
		buffer.add(index_ + "");
		buffer.add(type_ + "");
		buffer.add(((args_ != null) ? args_.length : 0) + "");
		// A frame event stores one serialized portfolio analysis; a position event stores the
		// numeric contract id and the position list as fields 4 and 5, the positions importEvent
		// reads back.
		switch (type_) {
			case createPortfolioAnalysisFrame:
				PortfolioAnalysisIf pa = (PortfolioAnalysisIf) args_[0];
				buffer.add(PortfolioAnalysisSerializer.exportPortfolioAnalysis(pa));
				break;
			case getRiskPosition:
				ContractID conid = (ContractID) args_[0];
				List<RiskPositionITF> posList = (List<RiskPositionITF>) args_[1];
				buffer.add(conid.getConid() + "");
				buffer.add(SerializerTool.exportRiskPositionList(posList));
				break;
		}
		return SerializerTool.append(buffer);		
	}
	

	/**
	 * Same order rule as JalvaTraEvent.importEvent: the counter must reach the recorded index
	 * exactly, so reset first and import in sequence.
	 */
	public static RiskNavEvent importEvent(String serialized) {
		String[] tmp = SerializerTool.explode(serialized);
		int index = Integer.parseInt(tmp[1]);
		EventType type = EventType.valueOf(tmp[2]);
		int argNo = Integer.parseInt(tmp[3]);
		Object[] args = null;
		if (argNo > 0) args = new Object[argNo];
		switch (type) {
		case createPortfolioAnalysisFrame:
			args[0] = PortfolioAnalysisSerializer.importPortfolioAnalysis(tmp[4]);
			break;
		case getRiskPosition:
			args[0] = new ContractID(Integer.parseInt(tmp[4]));
			args[1] = SerializerTool.importRiskPositionList(tmp[5]);
			break;
		}
		RiskNavEvent event = new RiskNavEvent(type, args);
		if (event.index_ != index) {
			throw new IllegalStateException("Corrupted RiskNav session record!");
		}
		return event;
	}
	
	
	@Override
	public void performEvent(int pass) {
		switch (type_) {
		
		case createPortfolioAnalysisFrame:
			if (pass == 1) {
				try {
					// invokeAndWait blocks the replay until the frame is created and added on the
					// event dispatch thread; an interruption or a failure inside run is printed
					// and the replay carries on.
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							MainFrameIf frame = Player.getInstance().getMainFrame();
							PortfolioAnalysisFrameIf paf = Directory.getInstance().getRiskNavAdapter().createPortfolioAnalysisFrame(
									(PortfolioAnalysisIf) args_[0], null, null);
							frame.addPortfolioFrame(paf);							
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			break;
			
		case getRiskPosition:
			// Only pass 0 acts here, so positions are set on the JalvaTra instance with no frame
			// work, and the event does nothing on pass 1.
			if (pass == 0) {
				ContractID conid = (ContractID) args_[0];
				List<RiskPositionITF> posList = (List<RiskPositionITF>) args_[1];
				Player.getInstance().getIaAdapter().getJalvaTra().setRiskPosition(conid, posList);
			}
			break;
		}
	}
	
	
	
	@Override
	public int getIndex() {
		return index_;
	}
	
	public EventType getType() {
		return type_;
	}
	
	public Object[] getArgs() {
		return args_;
	}
	
	@Override
	public String toString() {
		return "[" + ID + "]" + getIndex() + "|" + getType() + "|" + 
				((args_ != null) ? Arrays.asList(getArgs()) : "null");
	}


	@Override
	public String getEventType() {
		return ID;
	}
}
