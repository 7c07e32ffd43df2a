/*
 * Holds a radio map keyed by RadioId and scores candidate positions along its radio links against
 * observed WiFi and Bluetooth measurements. The map is read from JSON. The constructor then
 * derives two indexes from it: the sorted set of every MAC address on any entry and, for each MAC,
 * the sorted set of RadioIds whose entry has it. Candidate lists come from all positions, from MAC
 * matches, or from the propagation model's filters and neighbours. computeProbabilities multiplies
 * per-band likelihoods for those candidates. The model is null after construction and must be
 * supplied through setModel before the filter, neighbour and readiness methods are used.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class WifiRadioMap {
	/**
	 * Shared settings fetched once when the class loads. They supply the likelihood floor, the
	 * minimum expected level, both variances, the minimum measurement count and the relative-WiFi
	 * switch.
	 */
	private static NavigationSettings config = NavigationSettings.getInstance();
	private Map<RadioId, RadioEntry> radioMap;
	private PropagationModel model;
	private Set<MacAddress> macAddresses;
	/**
	 * Every MAC in macAddresses has a key here, even when its set is empty, so lookups return null
	 * only for unknown MACs.
	 */
	private Map<MacAddress, Set<RadioId>> macToRadioIds;

	public WifiRadioMap() {
		this(new HashMap<RadioId, RadioEntry>());
	}
	  private WifiRadioMap(Map<RadioId, RadioEntry> radioMap) {
		    this(radioMap, null);
	  }
	  private WifiRadioMap(Map<RadioId, RadioEntry> radioMap, PropagationModel propagationModel) {
		    this.radioMap = radioMap;
		    this.model = null;
		    // collectMacs must run first, because buildMacIndex iterates over macAddresses.
		    this.macAddresses = collectMacs();
		    this.macToRadioIds = buildMacIndex();
	  }
	/**
	 * Takes the normal likelihood of diff around mean 0 with var and floors it at the configured
	 * minimum, so one badly predicted measurement cannot drive a product of likelihoods to zero.
	 */
	private static double clampedPenalty(double diff, double var) {
		return Math.max(MathUtil.normalLikelihood(diff, 0, var),
		        config.getMinWifiLikelihood());
	}
	
	/**
	 * Consumes fields until END_OBJECT and uses only the radioLinks field. It throws
	 * MissingDataException when that field never appears, and NavigationException when radioLinks
	 * is not an array or the iteration cap is reached.
	 */
	public static WifiRadioMap fromJson(JsonReader reader) throws IOException, NavigationException {
		int iteration = 0;
	    Map<RadioId, RadioEntry> radioMap = null;

	    while (reader.nextToken() != JsonToken.END_OBJECT) {
	    	// Caps combined field and element iterations at 10,000,000, so input that never
	    	// reaches END_OBJECT ends in an exception instead of looping forever.
	    	if (iteration++ >= 10000000) {
				throw new NavigationException("Hit the iteration threshold, parsing failed.");
			}
	      String name = reader.getCurrentName();
	      reader.nextToken();
	      if ("radioLinks".equals(name)) {
	        // A second radioLinks field starts a fresh map and discards the entries read from the
	        // first.
	        radioMap = new HashMap<>();
	        if ( reader.getCurrentToken() != JsonToken.START_ARRAY){
	        	throw new NavigationException("Parsing failed, radio map error.");
	        }
	        // The entries share the iteration counter with the outer loop.
	        while (reader.nextToken() != JsonToken.END_ARRAY) {
	        	if (iteration++ >= 10000000) {
					throw new NavigationException("Hit the iteration threshold, parsing failed.");
				}
	          RadioEntry re = RadioEntry.fromJson(reader);
	          // An entry with a RadioId already in the map replaces the earlier one.
	          radioMap.put(re.getRadioId(), re);
	        }
	      }
	    }
	    if(radioMap == null) {
	    	throw new MissingDataException("radioLinks object is missing");
	    }
	    return new WifiRadioMap(radioMap);
	}
	/**
	 * Yields one candidate per position, at offsets of interval times the position index; an
	 * interval of 2.5 with 3 positions gives offsets 0, 2.5 and 5. rid must be present in the map,
	 * since its entry is dereferenced.
	 */
	private ArrayList<LocationCandidate> candidatesFor(RadioId rid) {
	    ArrayList<LocationCandidate> candidates = new ArrayList<>();
	    RadioEntry re = radioMap.get(rid);
	    for (int pos = 0; pos < re.getPositionCount(); pos++) {
	      double off = re.getInterval() * pos;
	      candidates.add(new LocationCandidate(rid, off));
	    }
	    return candidates;
	}
	/**
	 * Concatenates per-link candidates in the iteration order of radioIds, which is sorted when a
	 * TreeSet is passed.
	 */
	private ArrayList<LocationCandidate> candidatesForAll(Set<RadioId> radioIds) {
	    ArrayList<LocationCandidate> candidates = new ArrayList<>();
	    for (RadioId rid : radioIds) {
	      for (LocationCandidate c : candidatesFor(rid)) {
	        candidates.add(c);
	      }
	    }
	    return candidates;
	  }
	public static List<SignalMeasurement> filterByType(List<? extends SignalMeasurement> observedEm, SignalBand type) {
		// Keep only the measurements of the given band
		List<SignalMeasurement> result= new ArrayList<>();
		// The returned list is new and mutable, which computeProbabilities relies on when it
		// appends BLE_GENERIC readings to the BLE list. A measurement with a null band throws
		// here.
		for (SignalMeasurement sr:observedEm) {
	        if (sr.getBand().equals(type)) {
	        	result.add(sr);
	        }  
	    }
		return result;
	}
	/**
	 * Tests each MAC against every entry, so the cost grows with the number of MACs times the
	 * number of links.
	 */
	private Map<MacAddress, Set<RadioId>> buildMacIndex() {
	    Map<MacAddress, Set<RadioId>> macToRadioIds = new HashMap<>();
	    if (this.radioMap == null) {
	      return macToRadioIds;
	    }
	    Set<RadioId> radioIds = this.radioMap.keySet();
	    // Initialize all fields in macToRadioIds even
	    // if the resulting set is the empty set.
	    for (MacAddress mac : this.macAddresses) {
	      // A TreeSet needs comparable RadioIds and keeps each MAC's links sorted.
	      Set<RadioId> rids = new TreeSet<>();
	      for (RadioId rid : radioIds) {
	        RadioEntry re = this.radioMap.get(rid);
	        if (re.hasMac(mac)) {
	          rids.add(rid);
	        }
	      }
	      macToRadioIds.put(mac, rids);
	    }
	    return macToRadioIds;
	  }
	private Set<MacAddress> collectMacs() {
	    // A TreeSet drops a MAC shared by several entries down to one copy and keeps the set
	    // sorted.
	    Set<MacAddress> allMacs = new TreeSet<>();
	    if (this.radioMap == null) {
	      return allMacs;
	    }
	    Set<RadioId> radioIds = this.radioMap.keySet();
	    for (RadioId rid : radioIds) {
	      RadioEntry re = this.radioMap.get(rid);
	      allMacs.addAll(re.getMacs());
	    }
	    return allMacs;
	  }	
	/**
	 * Returns one expected level per measurement, in list order, taken from the candidate's link
	 * entry at the candidate's offset for that measurement's MAC.
	 */
	private double[] predictSignals(LocationCandidate candidate, List<? extends SignalMeasurement> rawMeasurements) {
	    double[] predictions = new double[rawMeasurements.size()];
	    int m = 0;
	    for (SignalMeasurement sr : rawMeasurements) {
	      RadioId rid = candidate.radioId;
	      double off = candidate.offset;
	      MacAddress mac = sr.getMac();
	      RadioEntry re = this.radioMap.get(rid);
	      double mu = re.expectedLevel(off, mac);
	      predictions[m] = mu;
	      m = m + 1;
	    }
	    return predictions;
	  }
	private static double[] measuredRssi(List<? extends SignalMeasurement> rawMeasurements) {
	    double[] rssis = new double[rawMeasurements.size()];
	    int m = 0;
	    for (SignalMeasurement sr : rawMeasurements) {
	      // The levels are copied in list order, so index m lines up with index m of
	      // predictSignals.
	      rssis[m] = sr.getLevel();
	      m = m + 1;
	    }
	    return rssis;
	  }

	/**
	 * For each candidate, multiplies over all measurements the clamped likelihood of the measured
	 * level minus the predicted level, with predictions raised to at least the minimum expected
	 * level. With a minimum of -90, a prediction of -95 and a reading of -80, the difference is
	 * 10. An empty measurement list leaves every likelihood at 1.0.
	 */
	private double[] computeLikelihoods(List<? extends SignalMeasurement> rawMeasurements, List<LocationCandidate> candidates, double var) {
	    int mCount = rawMeasurements.size();
	    int cCount = candidates.size();
	    double[] rssis = measuredRssi(rawMeasurements);
	    double[] likelihoods = new double[cCount];
	    for (int c = 0; c < cCount; c++) {
	      double[] predictions = predictSignals(candidates.get(c), rawMeasurements);
	      likelihoods[c] = 1.0;
	      for (int m = 0; m < mCount; m++) {
	        double value = Math.max(predictions[m], config.getMinWifiExpectedLevel());
	        likelihoods[c] *= clampedPenalty(rssis[m] - value, var);
	      }
	    }
	    return likelihoods;
	  }
	/**
	 * Like computeLikelihoods, but it first fits a linear correction to the differences of the
	 * predictions above the minimum expected level and removes that correction before scoring.
	 */
	private double[] computeAdjustedLikelihoods(List<? extends SignalMeasurement> rawMeasurements, List<LocationCandidate> candidates, double var) {
	    int mCount = rawMeasurements.size();
	    int cCount = candidates.size();
	    double[] rssis = measuredRssi(rawMeasurements);
	    double[] likelihoods = new double[cCount];
	    for (int c = 0; c < cCount; c++) {
	      double[] predictions = predictSignals(candidates.get(c), rawMeasurements);
	      double[] residuals = new double[predictions.length];
	      // Compute s and t for linear regression.
	      ArrayList<Double> s = new ArrayList<>();
	      ArrayList<Double> t = new ArrayList<>();
	      // We only include a term for linear regression, if WiFi is not
	      // predicted to be too weak.
	      for (int p = 0; p < predictions.length; p++) {
	        if (predictions[p] > config.getMinWifiExpectedLevel()) {
	          s.add(rssis[p] - predictions[p]);
	          t.add(predictions[p]);
	        } else {
	          // A weak prediction is left out of the fit but is still scored, at the minimum
	          // level.
	          predictions[p] = config.getMinWifiExpectedLevel();
	        }
	      }
	      // Adjust predictions according to linear regression.
	      final double maxW = 0.0;
	      double w = 0.0;
	      // With fewer than two points no slope is fitted and w stays 0, so the residuals are
	      // plain differences.
	      if (s.size() >= 2) {
	        w = MathUtil.regressionSlope(t, s, -100.0, maxW);
	      }
	      for (int p = 0; p < predictions.length; p++) {
	        // The correction is a line through level -100 with value maxW (0). For example, w 0.1
	        // and a prediction of -60 give 0.1 * 40 = 4, so a reading of -50 leaves a residual of
	        // -50 - 4 + 60 = 6.
	        double adjustedW = w * (predictions[p] - -100.0) + maxW;
	        residuals[p] = rssis[p] - adjustedW - predictions[p];
	      }
	      likelihoods[c] = 1.0;
	      for (int m = 0; m < mCount; m++) {
	        likelihoods[c] *= clampedPenalty(residuals[m], var);
	      }
	    }
	    return likelihoods;
	  }		  
	/** Creates a set of all possible locations from given radio map. */
	public final ArrayList<LocationCandidate> allLocations() {
		ArrayList<LocationCandidate> locations = new ArrayList<>();
		// Enumerates every position of every link in the map's key order, which a HashMap does not
		// fix.
		for (RadioId radioId : radioMap.keySet()) {
			RadioEntry entry = radioMap.get(radioId);
			for (int i = 0; i < entry.getPositionCount(); i++) {
				locations.add(new LocationCandidate(radioId, entry.getInterval() * i));
			}
		}
		return locations;
	}
	/**
	 * Computes the possible locations on all radio links that the model
	 * matches with the given filter.
	 * 
	 * @param filter
	 *            filter the radio links are matched with
	 * 
	 * @return list of potential locations
	 */
	public final ArrayList<LocationCandidate> locationsForFilter(ScanFilter filter) {
		ArrayList<LocationCandidate> locations = new ArrayList<>();
		for (RadioId radioId : radioMap.keySet()) {
			RadioEntry entry = this.radioMap.get(radioId);
			// Requires a model, which is dereferenced for every link.
			if (model.matches(entry.getRadioId(), filter)) {
				for (int i = 0; i < entry.getPositionCount(); i++) {
					locations.add(new LocationCandidate(radioId, entry.getInterval() * i));
				}
			}
		}
		return locations;
	}
	/**
	 * Computes a set of possible locations using the filters returned by
	 * <code>PropagationModel.getStrongestPair()</code> for the given candidates,
	 * where both filters of a pair are equal.
	 * See <code>locationsForFilter(ScanFilter)</code> for more information.
	 * 
	 * @return list of potential locations
	 */
	public final ArrayList<LocationCandidate> locationsForStrongestPair(ArrayList<LocationCandidate> candidates) {
		// The TreeSet merges identical filters, but a link that matches two distinct filters still
		// gets its positions added twice.
		Set<ScanFilter> filters = new TreeSet<>();
		for (int i = 0; i < candidates.size(); i++) {
			List<ScanFilter> maxFilters = model.getStrongestPair(candidates.get(i).radioId);
			// getStrongestPair must return at least two filters, and only pairs whose two filters
			// are equal contribute.
			if (maxFilters.get(0).equals(maxFilters.get(1))) {
				filters.add(maxFilters.get(0));
			}
		}
		ArrayList<LocationCandidate> locations = new ArrayList<>();
		for (RadioId radioId : radioMap.keySet()) {
			RadioEntry entry = this.radioMap.get(radioId);
			for (ScanFilter filter : filters) {
				if (model.matches(entry.getRadioId(), filter)) {
					for (int i = 0; i < entry.getPositionCount(); i++) {
						locations.add(new LocationCandidate(radioId, entry.getInterval() * i));
					}
				}
			}
		}
		return locations;
	}
	/**
	 * Computes a set of possible locations using the MAC addresses of the
	 * measurements. Each radio link on which one of these MAC addresses is
	 * known yields its locations.
	 * 
	 * @param rawMeasurements
	 *            measurements encountered
	 * @return list of potential locations
	 */
	public final ArrayList<LocationCandidate> locationsForMacs(
			List<? extends SignalMeasurement> rawMeasurements) {
		// Unknown MACs are skipped, and the TreeSet keeps each link once even when several
		// measured MACs point to it.
		Set<RadioId> rids = new TreeSet<>();
	    for (SignalMeasurement measurement : rawMeasurements) {
	      Set<RadioId> currentRids = this.macToRadioIds.get(measurement.getMac());
	      if (currentRids != null) {
	        rids.addAll(currentRids);
	      }
	    }
		return candidatesForAll(rids);
	}	
	/**
	 * Checks whether the radio map can be used.
	 * 
	 * @return Returns true if a non-empty radio map and a model are available.
	 */
	public boolean hasRadioMap() {
		// Also false until setModel has been given a non-null model.
		return this.radioMap != null && !this.radioMap.isEmpty() && this.model != null;
	}	  
	  /**
	   * Keeps only the measurements of known MAC addresses whose level is
	   * above the minimum expected WiFi level.
	   * 
	   * @param rawMeasurements
	   *           unfiltered measurements
	   * @return
	   *           filtered measurements
	   */
	public final List<? extends SignalMeasurement> filterUsable(List<? extends SignalMeasurement> rawMeasurements) {
	    List<SignalMeasurement> result = new ArrayList<> ();
	    for (SignalMeasurement sr : rawMeasurements) {
	      MacAddress mac = sr.getMac();
	      // The level must be strictly greater than the minimum, so with a minimum of -90 a
	      // reading of exactly -90 is dropped.
	      if (macAddresses.contains(mac)
	    		  && sr.getLevel() > config.getMinWifiExpectedLevel()) {
	    	  result.add(sr);
	      }
	    }
	    return result;
	  }
	/**
	* Computes the likelihoods of the given candidate locations on the radio map for a given set of measurements,
	* combining the WiFi 2.4 GHz, WiFi 5 GHz and Bluetooth measurements.
	*/
	public final double[] computeProbabilities(List<? extends SignalMeasurement> rawMeasurements,
		    List<LocationCandidate> candidates) {
		// Both branches split the measurements by band, pool iBeacon and generic BLE readings, and
		// multiply each band's likelihoods into a result that starts at 1 per candidate. A band
		// that is not scored leaves the result unchanged.
		if(config.isUseRelativeWifi()) {
			List<SignalMeasurement> wifi2_4=filterByType(rawMeasurements, SignalBand.WIFI_2_4GHz);
			List<SignalMeasurement> wifi5=filterByType(rawMeasurements, SignalBand.WIFI_5GHz);
			List<SignalMeasurement> BLE=filterByType(rawMeasurements, SignalBand.BLE_IBEACON);
			BLE.addAll(filterByType(rawMeasurements, SignalBand.BLE_GENERIC));
			double[] result = MathUtil.ones(candidates.size());
			// In the relative mode a band is scored only with strictly more than getMinNrWifi
			// measurements, and this WiFi threshold applies to Bluetooth as well.
			if(wifi2_4.size()>config.getMinNrWifi()) {
				double[] likelihoods = computeAdjustedLikelihoods(wifi2_4, candidates,
				        config.getWifiMeasurementVariance());
			    MathUtil.multiplyInPlace(result, likelihoods);
		    } 	    
		      if(wifi5.size() >config.getMinNrWifi() ) {
		    	  double[] likelihoods = computeAdjustedLikelihoods(wifi5, candidates,
		    			  config.getWifiMeasurementVariance());
		    	  MathUtil.multiplyInPlace(result, likelihoods);
		      }

		      if(BLE.size() >config.getMinNrWifi()) {
			    double[] likelihoods = computeAdjustedLikelihoods(BLE, candidates,
			    		config.getBluetoothMeasurementVariance());
			    MathUtil.multiplyInPlace(result, likelihoods);
		      }
		      return result;
		} else {
			List<SignalMeasurement> wifi2_4=filterByType(rawMeasurements, SignalBand.WIFI_2_4GHz);
			List<SignalMeasurement> wifi5=filterByType(rawMeasurements, SignalBand.WIFI_5GHz);
			List<SignalMeasurement> BLE=filterByType(rawMeasurements, SignalBand.BLE_IBEACON);
			BLE.addAll(filterByType(rawMeasurements, SignalBand.BLE_GENERIC));
			double[] result = MathUtil.ones(candidates.size());
			// In the absolute mode any non-empty band is scored.
			if(!wifi2_4.isEmpty()) {
				double[] likelihoods = computeLikelihoods(wifi2_4, candidates,
				        config.getWifiMeasurementVariance());
			    MathUtil.multiplyInPlace(result, likelihoods);
		    } 	    
		      if(!wifi5.isEmpty() ) {
		    	  double[] likelihoods = computeLikelihoods(wifi5, candidates,
		    			  config.getWifiMeasurementVariance());
		    	  MathUtil.multiplyInPlace(result, likelihoods);
		      }

		      if(!BLE.isEmpty()) {
			    double[] likelihoods = computeLikelihoods(BLE, candidates,
			    		config.getBluetoothMeasurementVariance());
			    MathUtil.multiplyInPlace(result, likelihoods);
		      }
		      return result;
		}	   
	  }
	 /** Replaces the given candidates by all locations on their radio links and the neighbouring ones. */
	 public final ArrayList<LocationCandidate> expandWithNeighbors(ArrayList<LocationCandidate> candidates) {
		// The offsets of the input candidates are discarded. Every position on each distinct input
		// link and each model neighbour is returned, so every neighbour must also be present in
		// the radio map.
		Set<RadioId> rids = new TreeSet<>();
		for (int i = 0; i < candidates.size(); i++) {
			rids.add(candidates.get(i).radioId);
		}
		Set<RadioId> neighbors = new TreeSet<>(rids);
		for (RadioId rid : rids) {
			neighbors.addAll(model.getNeighbors(rid));
		}
		ArrayList<LocationCandidate> replacedCandidates = new ArrayList<>();
		for (RadioId rid : neighbors) {
			RadioEntry re = radioMap.get(rid);
			for (int pos = 0; pos < re.getPositionCount(); pos++) {
				double off = re.getInterval() * pos;
				replacedCandidates.add(new LocationCandidate(rid, off));
			}
		}
		return replacedCandidates;
	}
	 /** Returns whether the propagation model is ready. */
	public final boolean isModelReady() {
		// Throws NullPointerException if no model has been set.
		return this.model.isReady();
	}
	public final void setModel(PropagationModel model) {
		// The model is not part of equals or hashCode, so maps that differ only in their model
		// compare equal.
		this.model = model;
	}
	  
	  	@Override
	  	public String toString() {
		// Lists entries only when hasRadioMap is true, which also needs a model, and builds the
		// text one line per entry.
		String wifiInfo="WiFi map informmation: \n";
		if (this.hasRadioMap()) {
			wifiInfo = wifiInfo + "radio map is available!\n";
			for (RadioId elem : this.radioMap.keySet()) {
				wifiInfo = wifiInfo + radioMap.get(elem).toString() + "\n";
			}
			
		} else {
			wifiInfo = wifiInfo + "radio map is not available!\n";
		}
		return wifiInfo;
	}
	  	@Override
	  	public int hashCode() {
	  		final int prime = 31;
	  		int result = 1;
	  		// Combines the same three fields that equals compares, keeping hashCode consistent
	  		// with equals.
	  		result = prime * result + ((macAddresses == null) ? 0 : macAddresses.hashCode());
	  		result = prime * result + ((macToRadioIds == null) ? 0 : macToRadioIds.hashCode());
	  		result = prime * result + ((radioMap == null) ? 0 : radioMap.hashCode());
	  		return result;
	  	}
	  	@Override
	  	public boolean equals(Object obj) {
	  		if (this == obj)
	  			return true;
	  		if (obj == null)
	  			return false;
	  		if (getClass() != obj.getClass())
	  			return false;
	  		WifiRadioMap other = (WifiRadioMap) obj;
	  		// Each field is compared null-safely, in the same order that hashCode combines them.
	  		if (macAddresses == null) {
	  			if (other.macAddresses != null)
	  				return false;
	  		} else if (!macAddresses.equals(other.macAddresses))
	  			return false;
	  		if (macToRadioIds == null) {
	  			if (other.macToRadioIds != null)
	  				return false;
	  		} else if (!macToRadioIds.equals(other.macToRadioIds))
	  			return false;
	  		if (radioMap == null) {
	  			if (other.radioMap != null)
	  				return false;
	  		} else if (!radioMap.equals(other.radioMap))
	  			return false;
	  		return true;
	  	}
}
