/*
 * Holds the nine text values of one result-analysis row. ResultAnalysis fills them from the JSON
 * keys "eng_field1" to "eng_field9", and its CustomAdapter shows them in the matching TextViews.
 */
package zenririx.simptionsmartclass.online_exam;

public class ResultAnalysisModel {
    /**
     * All nine values are null until their setters run; ResultAnalysis sets all nine before adding
     * a model to its list.
     */
    String eng_filed1, eng_filed2, eng_filed3, eng_filed4, eng_filed5, eng_filed6, eng_filed7,
            eng_filed8, eng_filed9;

    /**
     * Getters and setters only store and return values; there is no validation or trimming.
     */
    public String getEng_filed1() {
        return eng_filed1;
    }

    public void setEng_filed1(String eng_filed1) {
        this.eng_filed1 = eng_filed1;
    }

    public String getEng_filed2() {
        return eng_filed2;
    }

    public void setEng_filed2(String eng_filed2) {
        this.eng_filed2 = eng_filed2;
    }

    public String getEng_filed3() {
        return eng_filed3;
    }

    public void setEng_filed3(String eng_filed3) {
        this.eng_filed3 = eng_filed3;
    }

    public String getEng_filed4() {
        return eng_filed4;
    }

    public void setEng_filed4(String eng_filed4) {
        this.eng_filed4 = eng_filed4;
    }

    public String getEng_filed5() {
        return eng_filed5;
    }

    public void setEng_filed5(String eng_filed5) {
        this.eng_filed5 = eng_filed5;
    }

    public String getEng_filed6() {
        return eng_filed6;
    }

    public void setEng_filed6(String eng_filed6) {
        this.eng_filed6 = eng_filed6;
    }

    public String getEng_filed7() {
        return eng_filed7;
    }

    public void setEng_filed7(String eng_filed7) {
        this.eng_filed7 = eng_filed7;
    }

    public String getEng_filed8() {
        return eng_filed8;
    }

    public void setEng_filed8(String eng_filed8) {
        this.eng_filed8 = eng_filed8;
    }

    public String getEng_filed9() {
        return eng_filed9;
    }

    public void setEng_filed9(String eng_filed9) {
        this.eng_filed9 = eng_filed9;
    }
}
