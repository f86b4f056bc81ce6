package zenlavan;

/**
 * This class represents an inner object which is encoded on binary string.
 *
 */
public class BinaryString{

  // Asset Type (String)
  private final String assetType;
  // Number of RiskMeasure Type (int)
  private final int    numRiskMeasureType;
  // Length of RiskMeasure Array (int)
  private final int    riskMeasureLength;

  // Array of UltUndPrice values per risk measure type
  private float[][] ultUndPriceArray;


  public BinaryString(String assetType,
                      int numRiskMeasureType,
                      int riskMeasureLength){
    this.assetType = assetType;
    this.numRiskMeasureType = numRiskMeasureType;
    this.riskMeasureLength = riskMeasureLength;
    // Rows are measure types and columns are simulation results. For example, 2 types with 3
    // results give a 2x3 array. Negative sizes throw NegativeArraySizeException.
    this.ultUndPriceArray = new float[numRiskMeasureType][riskMeasureLength];
  }

  /**
   * @return the type of the asset, for example "OPT" (option) or "FUT" (future)
   */
  public String getAssetType(){return this.assetType;}

  /**
   * @return the number of measure types
   */
  public int getNumRiskMeasureType(){return this.numRiskMeasureType;}

  /**
   * @return the number of simulation results
   */
  public int getRiskMeasureLength(){return this.riskMeasureLength;}

  /** to Retrieve risk Array
   * index is the risk measure type, between 0 and getNumRiskMeasureType()-1.
   **/
  public float[] getUltUndPriceArray(int index){return ultUndPriceArray[index];}

  /**
   * riskIndex selects the measure type row and measureIndex the result column. Out-of-range
   * indexes throw ArrayIndexOutOfBoundsException.
   */
  public float getUltUndPrice(int riskIndex, int measureIndex){
    return ultUndPriceArray[riskIndex][measureIndex];
  }

  /**
   * Protected, so only this package and subclasses fill values; MetricReader writes each cell once
   * while parsing.
   */
  protected void setUltUndPrice(int riskIndex, int measureIndex, float value){
    ultUndPriceArray[riskIndex][measureIndex] = value;
  }


  /**
   * Prints objects.
   * @return the string representation
   */
  public String toString(){
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.getClass().getName());
    buffer.append("[AssetType=");
    buffer.append(this.assetType);
    buffer.append(";");
    buffer.append("numRiskMeasureType=");
    buffer.append(this.numRiskMeasureType);
    buffer.append(";");
    buffer.append("riskMeasureLength=");
    buffer.append(this.riskMeasureLength);
    buffer.append(";\n");
    for (int mt=0; mt<this.numRiskMeasureType; mt++) {
      buffer.append("measure");
      buffer.append(mt);
      buffer.append("=");
      buffer.append("(");
      for (int ml=0; ml<this.riskMeasureLength; ml++) {
        buffer.append(this.getUltUndPrice(mt, ml));
        buffer.append(",");
      }
      // Drops the trailing comma. With riskMeasureLength 0 the last char is '(', so nothing is
      // removed and the output reads "()".
      if (buffer.charAt(buffer.length()-1) == ',') {
        buffer.setLength(buffer.length()-1);
      }
      buffer.append(");\n");
    }
    buffer.append("]\n");
    return buffer.toString();
  }
}
