package px.beverage;

/**
 * Holds the fiscal-year cut-off, 1st April 2023, the same as px.tipple.FYSplit.
 */
public class FYSplit {
    
    long millis = 1680287400000L; 
}
