/*
 * Holds one stock row for an item, batch and godown: opening quantity, inward, outward, lost and
 * closing counts. The @Column names on the setters are what query result columns map to, which is
 * why queries alias columns to these names, as with INV_ID AS ID. Fields that a query does not
 * return keep their starting value of 0 or an empty string.
 */
package px.tipple;

import app.db.schema.Column;

public class CpyOp {

	long id = 0;
	
	String batchNo = "";
	
	long godownId = 0;
	
	int itemOpening = 0;
	
	int inward = 0;
	
	int outward = 0;
	
	int lost = 0;
	
	/**
	 * After the closing update in CpyOpening, this equals ITEM_OPENING + INWARD - OUTWARD - LOST.
	 */
	int closing = 0;
	
	public CpyOp() {}

	public long getId() {
		return id;
	}
	
	@Column(name = "ID")
	public void setId(long id) {
		this.id = id;
	}

	public String getBatchNo() {
		return batchNo;
	}
	
	@Column(name = "BATCH_NO")	
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public long getGodownId() {
		return godownId;
	}
	
	@Column(name = "GODOWN_ID")	
	public void setGodownId(long godownId) {
		this.godownId = godownId;
	}

	public int getItemOpening() {
		return itemOpening;
	}
	
	@Column(name = "ITEM_OPENING")
	public void setItemOpening(int itemOpening) {
		this.itemOpening = itemOpening;
	}

	public int getInward() {
		return inward;
	}
	
	@Column(name = "INWARD")
	public void setInward(int inward) {
		this.inward = inward;
	}

	public int getOutward() {
		return outward;
	}
	
	@Column(name = "OUTWARD")
	public void setOutward(int outward) {
		this.outward = outward;
	}

	public int getLost() {
		return lost;
	}
	
	@Column(name = "LOST")
	public void setLost(int lost) {
		this.lost = lost;
	}

	public int getClosing() {
		return closing;
	}
	
	@Column(name = "CLOSING")
	public void setClosing(int closing) {
		this.closing = closing;
	}
	
	
}
