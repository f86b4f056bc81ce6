package zenlavan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import calvarel.Directory;

import jalvatra.api.AssetType;
import jalvatra.api.ExtendedAttributeDescriptor;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.ScenarioRiskMeasureDescriptors;

/**
 * Class reads CM riskmetric binary and parses it to List of RiskMeasureITF.
 *
 */
public class MetricReader{
  /**
   * Asset type name mapped to (EAD mapped to its row index within that asset type's BinaryString).
   */
  private HashMap<String,HashMap<ExtendedAttributeDescriptor, Integer>>
    indexForEadForAssetType;

  /**
   * Creates a new <code>MetricReader</code> instance.
   * @param schema <code>Properties</code> represents the content of eadsets
   * @exception InvalidPropertiesFormatException if the EAD descriptors cannot be read
   */
  public MetricReader(Properties schema) throws InvalidPropertiesFormatException {
    init(schema);
  }

  /**
   * Creates a new <code>MetricReader</code> instance.
   * @param schemaFile <code>File</code> that contains XML representation of
   * eadsets
   * @exception InvalidPropertiesFormatException if schema file has wrong
   * format
   * @exception IOException if schema file is not reachable
   */
  public MetricReader(File schemaFile) throws InvalidPropertiesFormatException, IOException {
    this(new FileInputStream(schemaFile));
  }


  /**
   * Creates a new <code>MetricReader</code> instance.
   * @param schemaContent <code>InputStream</code> that contains XML
   * representation of eadsets
   * @exception InvalidPropertiesFormatException if schema has wrong format
   * @exception IOException if the schema cannot be read
   */
  public MetricReader(InputStream schemaContent) throws InvalidPropertiesFormatException, IOException {
    Properties schema = new Properties();
    try {
      schema.loadFromXML(schemaContent);
    } finally {
      schemaContent.close();
    }
    init(schema);
  }

  /**
   * Creates a new <code>MetricReader</code> instance.
   * @param schemaContent <code>String</code> that contains XML
   * representation of eadsets
   * @exception InvalidPropertiesFormatException if schema has wrong format
   * @exception IOException if the schema cannot be read
   */
  public MetricReader(String schemaContent) throws InvalidPropertiesFormatException, IOException {
    // getBytes uses the platform default charset to encode the XML text.
    this(new ByteArrayInputStream(schemaContent.getBytes()));
  }

  private void init(Properties schema) throws InvalidPropertiesFormatException{
    // load all EAD types
    HashMap<String, ExtendedAttributeDescriptor> eadMap = new HashMap<String, ExtendedAttributeDescriptor> ();
    // Only static fields of type ExtendedAttributeDescriptor are collected, keyed by getName().
    // ScenarioRiskMeasureDescriptors is read second, so its entries replace equal names.
    Field[] fields = RiskMeasureDescriptors.class.getDeclaredFields();
    fillEadMap(eadMap, fields);
    fields = ScenarioRiskMeasureDescriptors.class.getDeclaredFields();
    fillEadMap(eadMap, fields);



    // find out positions for EAD for every asset types from given schema
    indexForEadForAssetType = new HashMap<String,HashMap<ExtendedAttributeDescriptor, Integer>>();
    int m = AssetType.ALL_TYPES.length;
    for(int i=0; i<m; i++){
      // iterate through all asset type
      String key = AssetType.ALL_TYPES[i].getAssetTypeName();
      String value = schema.getProperty(key);
      String[] attribs = null;
      if(value==null){
        // no schema entry for this asset type: only PRICE is read
        attribs= new String[] {"PRICE"};
      }else{
        // Indexes are positions in this split list, counting names that are skipped. For example,
        // "PRICE;FOO;DELTA" with FOO unknown maps DELTA to 2. A repeated name keeps its last
        // position.
        attribs= value.split(";");
        // attribs contains strings of EAD names in order of appearance in binaryString
      }
      HashMap<ExtendedAttributeDescriptor, Integer> indexMap = new HashMap<ExtendedAttributeDescriptor, Integer>();
      for(int index=0; index<attribs.length; index++){
        ExtendedAttributeDescriptor ead = eadMap.get(attribs[index].trim());
        // if unknown EAD in schema, skip
        if(ead==null) continue;
        indexMap.put(ead, new Integer(index));
      }
      // Every asset type in ALL_TYPES gets an entry, so a lookup fails only for asset type names
      // outside that list.
      indexForEadForAssetType.put(key, indexMap);
    }
  }

  private void fillEadMap(HashMap<String, ExtendedAttributeDescriptor> eadMap,
      Field[] fields) throws InvalidPropertiesFormatException{
    for(int i=0, m=fields.length; i<m; i++){
      ExtendedAttributeDescriptor ead = null;
      try {
        // Access failures on descriptor fields surface as InvalidPropertiesFormatException, so
        // callers handle a single checked exception.
        if(fields[i].getType().equals(ExtendedAttributeDescriptor.class))
          ead = (ExtendedAttributeDescriptor) fields[i].get(null);
      } catch (IllegalArgumentException e) {
          throw new InvalidPropertiesFormatException(e.getMessage());
      } catch (IllegalAccessException e) {
          throw new InvalidPropertiesFormatException(e.getMessage());
      }
      if(ead!=null) eadMap.put(ead.getName(), ead);
    }
  }


  /**
   * Parse an object in inputStream. inputStream is supposed to have
   * the following XDR layout:
   * length of the AssetType (int), AssetType text, padding to a multiple
   * of 4 bytes, numRiskMeasureType (int), riskMeasureLength (int) and
   * numRiskMeasureType * riskMeasureLength values (float).
   *
   * Refer to XDRUtil.getStringFromFullText(asciiPart) for detail instruction.
   *
   * @return the parsed BinaryString, or null at the end of the stream or on error
   */
  private BinaryString readBinaryString(InputStream is){
    byte[] raw = new byte[4];
    int length;
    String assetType;
    byte[] asciiPart;
    int numRiskMeasureType;
    int riskMeasureLength;
    int ret; // return value from inStream.read(int)

    try {
      ret = is.read(raw);
      // End of stream before a length word is the normal end of input and yields null.
      if (ret == -1) return null;
      length = XDRUtil.getInteger(raw);

      // the length takes 4 bytes in the start we need to have full text id of the string
      asciiPart = readBytes(is, length);
      if (asciiPart == null) return null;
      assetType = XDRUtil.getStringFromFullText(asciiPart);

      // padding to be divisible by 4
      asciiPart = new byte[(4-length % 4)%4];
      ret = is.read(asciiPart);
      if (ret == -1) return null;


      // Read NumRiskMeasureType & RiskMeasureLength
      ret = is.read(raw);
      if (ret == -1) return null;
      numRiskMeasureType = XDRUtil.getInteger(raw);
      ret = is.read(raw);
      if (ret == -1) return null;
      riskMeasureLength = XDRUtil.getInteger(raw);
      // Negative counts reject the record instead of reaching a NegativeArraySizeException.
      if (numRiskMeasureType < 0 || riskMeasureLength < 0) return null;

      // The product is taken in long so it cannot wrap. The limit keeps valueCount*4 within what
      // readBytes accepts. For example, 3 types by 1000 results gives 12000 bytes.
      long valueCount = (long) numRiskMeasureType * riskMeasureLength;
      if (valueCount > (Integer.MAX_VALUE - 8) / 4) return null;
      byte[] values = readBytes(is, valueCount * 4);
      if (values == null) return null;

      BinaryString binaryString = new BinaryString(assetType, numRiskMeasureType, riskMeasureLength);
      float ultUndPrice;
      int offset = 0;

      for(int mt=0; mt<numRiskMeasureType; mt++) {
        for(int ml=0; ml<riskMeasureLength; ml++) {
          // Values are row-major: all results of type 0, then all of type 1. Each 4-byte word is
          // decoded by XDRUtil.getFloat.
          System.arraycopy(values, offset, raw, 0, 4);
          offset += 4;
          ultUndPrice = XDRUtil.getFloat(raw);
          binaryString.setUltUndPrice(mt, ml, ultUndPrice);
        }
      }

      return binaryString;
    } catch (IOException e) {
      e.printStackTrace();
    } catch(Exception e){
      e.printStackTrace();
    }

    return null;
  }

  /**
   * Loops because read may return fewer bytes than asked. Returns null if the stream ends early or
   * count is out of range. The buffer starts at 8192 bytes at most, so a large declared count
   * allocates only as data arrives.
   */
  private static byte[] readBytes(InputStream is, long count) throws IOException {
    if (count < 0 || count > Integer.MAX_VALUE - 8) return null;
    ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(count, 8192));
    byte[] chunk = new byte[8192];
    long remaining = count;
    while (remaining > 0) {
      int n = is.read(chunk, 0, (int) Math.min(chunk.length, remaining));
      if (n == -1) return null;
      out.write(chunk, 0, n);
      remaining -= n;
    }
    return out.toByteArray();
  }

  /**
   * Collects records until the first null, then closes the stream. This method owns the stream it
   * is given.
   */
  private List<BinaryString> getBinaryStringFromStream(InputStream is) {
    ArrayList<BinaryString> list = new ArrayList<BinaryString>();
    BinaryString binaryString = null;
    while ((binaryString = readBinaryString(is)) != null) {
      list.add(binaryString);
    }
    try {
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * Retrieve values of the riskmeasure from the given file
   * @param riskmetricFile file with riskmetric data
   * @return List of arrays of RiskMeasure objects
   */
  public List<RiskMeasureITF[]> getRiskMeasuresFromFile(File riskmetricFile) throws FileNotFoundException{
    // The FileInputStream is closed by getBinaryStringFromStream.
    return getRiskMeasuresFromStream(new FileInputStream(riskmetricFile));
  }



  /**
   * Retrieve values of the riskmeasure from the given InputStream
   * @param is input stream with riskmetric data
   * @return List of arrays of RiskMeasure objects
   */
  public List<RiskMeasureITF[]> getRiskMeasuresFromStream(InputStream is) {
    List<BinaryString> binaryStrings = getBinaryStringFromStream(is);
    List<RiskMeasureITF[]> riskMeasureList = new ArrayList<RiskMeasureITF[]> ();
    Iterator<BinaryString> it = binaryStrings.iterator();
    while(it.hasNext()){
      BinaryString bs = it.next();
      RiskMeasureITF[] measures = getRiskMeasuresFromBinaryString(bs);
      // Records with unsupported asset types are dropped, so the list can be shorter than the
      // number of records.
      if(measures!=null) riskMeasureList.add(measures);
    }
    return riskMeasureList;
  }


  /**
   * Get RiskMeasure from BinaryString
   */
  private RiskMeasureITF[] getRiskMeasuresFromBinaryString(BinaryString bs){
    HashMap<ExtendedAttributeDescriptor, Integer> indexMap = indexForEadForAssetType.get(bs.getAssetType());
    if(indexMap==null){
      Directory.getInstance().getIaAdapter().logMessage(
          "PARSE ERROR: Not supported Asset Type: " + bs.getAssetType());
      return null;
    }
    // Builds one measure per simulation result. Each measure takes every schema EAD's value from
    // its own result column.
    RiskMeasureImpl[] measures = new RiskMeasureImpl[bs.getRiskMeasureLength()];
    ExtendedAttributeDescriptor[] eads = new ExtendedAttributeDescriptor[indexMap.size()];
    eads = indexMap.keySet().toArray(eads);
    for(int i=0; i<measures.length; i++){
      // The descriptor set is chosen by asset type name: "OPT", "FUT", otherwise the ULTUND set.
      if (bs.getAssetType().equals("OPT")) {
        measures[i] = new RiskMeasureImpl(ScenarioRiskMeasureDescriptors.GLOBAL_OPT_EAD);
      } else if (bs.getAssetType().equals("FUT")) {
        measures[i] = new RiskMeasureImpl(ScenarioRiskMeasureDescriptors.GLOBAL_FUT_EAD);
      } else {
        measures[i] = new RiskMeasureImpl(ScenarioRiskMeasureDescriptors.GLOBAL_ULTUND_EAD);
      }
    }
    Double d = null;
    for(int k=0; k<eads.length; k++){
      // get index of EAD within binary string array 0,1,2..
      int index = indexMap.get(eads[k]).intValue();
      for(int i=0; i< measures.length; i++){
        d = new Double(bs.getUltUndPrice(index, i));
        if(eads[k].getValueType().equals(FormattedDouble.class)){
          // The float is widened to double before formatting, so 0.1f shows as
          // 0.10000000149011612.
          FormattedDouble fd = new FormattedDouble(d, String.valueOf(d));
          measures[i].setExtAttrByEAD(eads[k], fd);
        } else{
          measures[i].setExtAttrByEAD(eads[k], d);
        }
      }
    }
    return measures;
  }

}
