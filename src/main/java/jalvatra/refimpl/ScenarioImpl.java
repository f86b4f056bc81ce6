/*
 * Holds one named scenario's adjustments: a price scalar per underlying contract, and volatility
 * and exercise-price scalars per contract and expiry, where expiries are keyed by their YYYYMMDD
 * text. Defaults live under ContractID.INVALID_CONID, and for volatility also under the spot
 * expiry; resetScenario, run by the constructor, seeds both with zero percentage offsets. Price
 * and volatility lookups fall back to those defaults and cache the result under the requested key.
 * Setting a default clears its whole map, so defaults must be set before specific entries.
 * Exercise-price lookups have no default and return null when unset.
 */
package jalvatra.refimpl;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import calvarel.Directory;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

/**
*
* UnderlyingPriceMap_:
*
* Key -> conid
* Value -> ScenarioScalar
*
* OptionVolatilityMap_:
*
* Key -> underlyingConid
* Value -> Map
*
* ExercisePriceMap_:
*
* Key -> conid
* Value -> Map (option contract):
* Keys -> expiry
* Values -> exercise price
*
*/
public class ScenarioImpl implements CustomScenarioITF {
    
    /**
     * The entry under INVALID_CONID is the default price adjustment; other entries are explicit
     * settings or cached copies of that default.
     */
    private Map<ContractID, ScenarioScalar> underlyingPriceMap_ = null;
    /**
     * Outer key is the underlying contract, inner key the expiry as YYYYMMDD text; the default
     * sits under INVALID_CONID and the spot expiry's date text.
     */
    private Map<ContractID, Map<String, ScenarioScalar>> optionVolatilityMap_ = null;
    private Expiry modelDate_ = null;
    /**
     * Same two-level layout as the volatility map, but nothing here acts as a default.
     */
    private Map<ContractID, Map<String, ScenarioScalar>> exercisePriceMap_ = null;
    private final String scenarioId_;
    
    /**
    * Constructor
    * 
    * @param scenarioId
    */
    public ScenarioImpl(String scenarioId) {
        underlyingPriceMap_ =
                new HashMap<ContractID, ScenarioScalar>();
        optionVolatilityMap_ =
                new HashMap<ContractID, Map<String, ScenarioScalar>>();
        exercisePriceMap_ = new HashMap<ContractID, Map<String, ScenarioScalar>>();
        modelDate_ = Directory.getInstance().getBaseDate();
        scenarioId_ = scenarioId;
        
        // Must come after the maps are created, since it clears them and then seeds the defaults.
        resetScenario();
    }
    
    /*
    * Return a scenario adjustment type for the underlying conid's price
    */
    public ScenarioScalar getUnderlyingPriceForConid(ContractID conid) {
        ScenarioScalar ss = underlyingPriceMap_.get(conid);
        
        // An unknown conid gets the default's scalar object itself stored under it, so the next
        // lookup hits directly; setting a new default clears these cached entries too.
        if (ss == null) {
            ss = underlyingPriceMap_.get(ContractID.INVALID_CONID);
            underlyingPriceMap_.put(conid, ss);
        }
        return ss;
    }
    
    
    /**
    * Return scenario adjustment for option volatilities for a given underlying contract (conid) and a given
    * expiry
    * 
    * @param underlyingId
    * @param expiry
    * 
    *  @return ScenarioScalar
    */
    public ScenarioScalar getOptionVolatilityForExpiry(ContractID underlyingId,
            Expiry expiry) {
        String date = expiry.toYYYYMMDD();
        
        Map<String, ScenarioScalar> expiryMap = optionVolatilityMap_.get(underlyingId);
        
        // Even a lookup creates and keeps an empty inner map for an unseen underlying.
        if (expiryMap == null) {
            expiryMap = new HashMap<String, ScenarioScalar>();
            optionVolatilityMap_.put(underlyingId, expiryMap);
        }
        
        ScenarioScalar ss = expiryMap.get(date);
        if (ss == null) {
            // For the default key itself a missing entry becomes a zero percentage offset; any
            // other key recurses once to the default. Example: underlying X at an expiry of
            // 20240621 with nothing set returns the default scalar, which is then stored under X
            // and that date.
            if (ContractID.INVALID_CONID.equals(underlyingId)
                    && Expiry.SPOTEXPIRY.equals(expiry)) {
                //return 0 by default
                ss =
                        new ScenarioScalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET,
                        Double.valueOf(0.0));
            } else {
                ss = getOptionVolatilityForExpiry(ContractID.INVALID_CONID, Expiry.SPOTEXPIRY);
            }
            expiryMap.put(date, ss);
            
        }
        
        
        return ss;
    }
    
    
    /**
    * Return scenario adjustment for the model date
    * 
    * 
    *  @return Expiry
    */
    public Expiry getModelDate() {
        return modelDate_;
    }
    
    
    public String getScenarioId() {
        return scenarioId_;
    }
    
    /*
    * Gets scenario strike price adjustments for options given the
    * Conid and a given expiry date
    */
    public ScenarioScalar getExercisePriceForConid(ContractID conid,
            Expiry lastTradingDate) {
        String date = lastTradingDate.toYYYYMMDD();
        
        Map<String, ScenarioScalar> expiryMap = exercisePriceMap_.get(conid);
        
        // As with volatility, an inner map is created on lookup, but nothing falls back: an unset
        // date returns null.
        if (expiryMap == null) {
            expiryMap = new HashMap<String, ScenarioScalar>();
            exercisePriceMap_.put(conid, expiryMap);
        }
        
        ScenarioScalar ss = expiryMap.get(date);
        
        return ss;
    }
    
    public void setUnderlyingPriceForConid(ContractID conid, ScenarioScalar price) {
        
        // Setting the default drops every per-conid entry, including cached fallbacks, so all
        // contracts then see the new default.
        if (ContractID.INVALID_CONID.equals(conid)) {
            underlyingPriceMap_.clear();
        }
        
        underlyingPriceMap_.put(conid, price);
    }
    
    public void setOptionVolatilityForExpiry(ContractID underlyingId,
            Expiry expiry, ScenarioScalar volatility) {
        // Only the combination of invalid underlying and spot expiry counts as the default;
        // setting it wipes all volatility entries.
        if (ContractID.INVALID_CONID.equals(underlyingId)
                && Expiry.SPOTEXPIRY.equals(expiry)) {
            optionVolatilityMap_.clear();
        }
        String date = expiry.toYYYYMMDD();
        
        Map<String, ScenarioScalar> expiryMap = optionVolatilityMap_.get(underlyingId);
        
        if (expiryMap == null) {
            expiryMap = new HashMap<String, ScenarioScalar>();
            optionVolatilityMap_.put(underlyingId, expiryMap);
        }
        
        expiryMap.put(date, volatility);
    }
    
    public void setModelDate(Expiry expiry) {
        modelDate_ = expiry;
    }
    
    public void setExercisePriceForConid(ContractID conid, Expiry expiry,
            ScenarioScalar exercisePrice) {
        String date = expiry.toYYYYMMDD();
        Map<String, ScenarioScalar> expiryMap =
                exercisePriceMap_.get(conid);
        if (expiryMap == null) {
            expiryMap = new HashMap<String, ScenarioScalar>();
            exercisePriceMap_.put(conid, expiryMap);
        }
        
        expiryMap.put(date, exercisePrice);
       
    }
    
    /**
    * Gets a string representation of this object
    * 
    * @return This object as text
    */
    public String toString() {
        return scenarioId_;
    }
    
    /**
     * Builds a scenario under a new id holding the same scalar objects, so a change made through a
     * scalar's setters shows in both scenarios.
     */
    public ScenarioImpl getCopyWithId(String scenarioId) {
        
        ScenarioImpl si = new ScenarioImpl(scenarioId);
        
        // the defaults go first, since setting a default clears the other entries
        si.setUnderlyingPriceForConid(ContractID.INVALID_CONID,
                underlyingPriceMap_.get(ContractID.INVALID_CONID));
        // The default entry is skipped because it was set above, and setting it again would clear
        // the entries copied so far.
        for (Map.Entry<ContractID, ScenarioScalar> e :underlyingPriceMap_
                .entrySet()) {
            
            if (!ContractID.INVALID_CONID.equals(e.getKey())) {
                si.setUnderlyingPriceForConid(e.getKey(), e.getValue());
            }
        }
        
        // The default volatility is read under the spot date text, the same key that
        // setOptionVolatilityForExpiry used when storing it.
        final String spotDate = Expiry.SPOTEXPIRY.toYYYYMMDD();
        si.setOptionVolatilityForExpiry(ContractID.INVALID_CONID, Expiry.SPOTEXPIRY,
                optionVolatilityMap_.get(ContractID.INVALID_CONID).get(spotDate));
        for (Map.Entry<ContractID, Map<String, ScenarioScalar>> e :
            optionVolatilityMap_.entrySet()) {
            
            for (Map.Entry<String, ScenarioScalar> e2 :e.getValue()
                    .entrySet()) {
                // Skips the default, already copied above, so that re-setting it cannot clear the
                // map mid-copy.
                if (ContractID.INVALID_CONID.equals(e.getKey()) && spotDate.equals(e2.getKey())) {
                    continue;
                }
                try {
                    // Date keys are parsed back into Expiry objects; an entry whose key fails to
                    // parse is left out of the copy.
                    si.setOptionVolatilityForExpiry(e.getKey(),
                            Expiry.valueOf(e2.getKey()), e2.getValue());
                } catch (ParseException e1) {
                }
            }
            
        }
        
        // Copied explicitly because the new instance's constructor takes the model date from
        // Directory.
        si.setModelDate(modelDate_);
        
        for (Map.Entry<ContractID, Map<String, ScenarioScalar>> e :exercisePriceMap_
                .entrySet()) {
            
            for (Map.Entry<String, ScenarioScalar> e2 :e.getValue()
                    .entrySet()) {
                try {
                    si.setExercisePriceForConid(e.getKey(),
                            Expiry.valueOf(e2.getKey()), e2.getValue());
                } catch (ParseException e1) {
                }
            }
            
            
        }
        
        return si;
    }
    
    /**
     * Two scenarios are equal when their ids match, whatever their adjustments; any
     * CustomScenarioITF implementation can compare equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (obj instanceof CustomScenarioITF) {
            CustomScenarioITF scenario = (CustomScenarioITF) obj;
            return getScenarioId().equals(scenario.getScenarioId());
        }
        
        return false;
    }
    
    public int hashCode() {
        // Hashes the id alone, which keeps hashCode consistent with equals.
        return getScenarioId().hashCode();
    }
    
    public void resetScenario() {
        if(!underlyingPriceMap_.isEmpty()) {
            underlyingPriceMap_.clear();
        }
        if(!optionVolatilityMap_.isEmpty()) {
            optionVolatilityMap_.clear();
        }
        if(!exercisePriceMap_.isEmpty()) {
            exercisePriceMap_.clear();
        }
        // Seeds the default price adjustment, a zero percentage offset, which getValue turns into
        // 0.0 and which leaves a market value unchanged.
        setUnderlyingPriceForConid(ContractID.INVALID_CONID,
                new ScenarioScalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET,
                Double.valueOf(0.0)));
        setOptionVolatilityForExpiry(ContractID.INVALID_CONID, Expiry.SPOTEXPIRY,
                new ScenarioScalar(ScenarioScalar.ScenarioType.PERCENTAGE_OFFSET,
                Double.valueOf(0.0)));
    }
}
