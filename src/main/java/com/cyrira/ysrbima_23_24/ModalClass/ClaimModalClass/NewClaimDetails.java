/*
 * Holds one claim row as plain strings, set and read back through accessors with nothing checked
 * or converted, so each field stays null until set and any value is returned exactly as stored.
 */
package com.cyrira.ysrbima_23_24.ModalClass.ClaimModalClass;

/** One claim row of the secretariat's claim list. */
public class NewClaimDetails {
    /**
     * All seven fields are package-private, so classes in this package can also read or write them
     * without going through the accessors.
     */
    String Pl_Name, Aaddar_No, Villsec_Name, Nomineee_Name, Mandal_Name, SECRETARIAT_CODE, Seam_Name;

    public String getPl_Name() {
        return Pl_Name;
    }

    public void setPl_Name(String pl_Name) {
        Pl_Name = pl_Name;
    }

    public String getAaddar_No() {
        return Aaddar_No;
    }

    public void setAaddar_No(String aaddar_No) {
        Aaddar_No = aaddar_No;
    }

    public String getVillsec_Name() {
        return Villsec_Name;
    }

    public void setVillsec_Name(String villsec_Name) {
        Villsec_Name = villsec_Name;
    }

    public String getNomineee_Name() {
        return Nomineee_Name;
    }

    public void setNomineee_Name(String nomineee_Name) {
        Nomineee_Name = nomineee_Name;
    }

    public String getMandal_Name() {
        return Mandal_Name;
    }

    public void setMandal_Name(String mandal_Name) {
        Mandal_Name = mandal_Name;
    }

    public String getSECRETARIAT_CODE() {
        return SECRETARIAT_CODE;
    }

    public void setSECRETARIAT_CODE(String SECRETARIAT_CODE) {
        this.SECRETARIAT_CODE = SECRETARIAT_CODE;
    }

    public String getSeam_Name() {
        return Seam_Name;
    }
}
