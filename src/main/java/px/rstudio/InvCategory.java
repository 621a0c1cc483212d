/*
 * Maps a row of INVENTORY_CATEGORY for annotation-driven loaders: each @Column setter receives the
 * column of that name, and the getters hand the values back. The same table holds both groups and
 * categories, which UpdateCats tells apart by P_ID. Defaults cover columns a query does not
 * return, so a new object has ID 0, goods supply, stock kept and active set to Y.
 */
package px.rstudio;

import app.db.schema.Column;
import app.db.schema.Table;

@Table(tableName = "INVENTORY_CATEGORY")
public class InvCategory {
    
    /**
     * UpdateCats treats an id of 0 as no matching row; pid is 1 for a group and the group's ID for
     * a category.
     */
    long    id          = 0,
            pid         = 0;
    
    String  categoryName = "",
            supplyType   = SupplyTypes.GOODS,
            maintainStock = "YES",
            isActive      = "Y";
    
    /**
     * The supply types a category can have. listOfTypes lists all five values in declaration
     * order.
     */
    public interface SupplyTypes {
        String GOODS = "GOODS",
                SERVICE = "SERVICE",
                BILL_SUNDRY   = "BILL-SUNDRY",
                ROW_MATERIAL = "ROW-MATERIAL",
                FIXED_ASSETS  = "FIXED-ASSETS";

        String[] listOfTypes = {GOODS, SERVICE, BILL_SUNDRY, ROW_MATERIAL, FIXED_ASSETS};
    }
    
    /**
     * These stay 0 and empty unless the query returns GROUP_ID and GROUP_NAME columns.
     */
    long    groupId     = 0;
    String  groupName   = "";
    
    @Column(name = "ID")
    public void setId(long id){
        this.id = id;
    }
    
    @Column(name = "P_ID")
    public void setPid(long pid){
        this.pid = pid;
    }
    
    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }
    
    @Column(name = "SUPPLY_TYPE")
    public void setSupplyType(String supplyType){
        this.supplyType = supplyType;
    }
    
    @Column(name = "MAINTAIN_STOCK")
    public void setMaintainStock(String maintainStock){
        this.maintainStock = maintainStock;
    }
    
    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive){
        this.isActive = isActive;
    }
    
    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId){
        this.groupId = groupId;
    }
    
    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName){
        this.groupName = groupName;
    }
    
    public long getId(){
        return id;
    }
    
    public long getPid(){
        return pid;
    }
    
    public String getCategoryName(){
        return categoryName;
    }
    
    public String getSupplyType(){
        return supplyType;
    }
    
    public String getMaintainStock(){
        return maintainStock;
    }
    
    public String getIsActive(){
        return isActive;
    }
    
    public long getGroupId(){
        return groupId;
    }
    
    public String getGroupName(){
        return groupName;
    }
    
    
}
