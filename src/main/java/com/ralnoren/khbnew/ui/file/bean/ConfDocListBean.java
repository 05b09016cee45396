/*
 * Holds a response whose data field is typed as ConfFileListBean.DataObject, so the rows read
 * through getData are ConfFileListBean.DataBean items. The DataBean and DataObject nested here are
 * separate types that data never holds. DataBean pairs a document's source name, address, type and
 * start time with the owning conference's name, serial and start time. Any other fields come from
 * BaseBean.
 */
package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

public class ConfDocListBean extends BaseBean {

  /**
   * Null until set, so callers reading getData().getRows() must check both data and rows.
   */
  private ConfFileListBean.DataObject data;

  public ConfFileListBean.DataObject getData() {
    return data;
  }

  public void setData(ConfFileListBean.DataObject data) {
    this.data = data;
  }

  /**
   * Every field is a String, including id, serial and repeat, so numeric comparisons need explicit
   * parsing.
   */
  public static class DataBean {

    private String id;
    private String serial;
    private String repeat;
    private String source_name;
    private String source_address;
    private String startTime;
    private String source_type;
    private String conf_name;
    private String conf_serial;
    private String conf_startTime;
    private String name;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getSerial() {
      return serial;
    }

    public void setSerial(String serial) {
      this.serial = serial;
    }

    public String getRepeat() {
      return repeat;
    }

    public void setRepeat(String repeat) {
      this.repeat = repeat;
    }

    public String getSource_name() {
      return source_name;
    }

    public void setSource_name(String source_name) {
      this.source_name = source_name;
    }

    public String getSource_address() {
      return source_address;
    }

    public void setSource_address(String source_address) {
      this.source_address = source_address;
    }

    public String getStartTime() {
      return startTime;
    }

    public void setStartTime(String startTime) {
      this.startTime = startTime;
    }

    public String getSource_type() {
      return source_type;
    }

    public void setSource_type(String source_type) {
      this.source_type = source_type;
    }

    public String getConf_name() {
      return conf_name;
    }

    public void setConf_name(String conf_name) {
      this.conf_name = conf_name;
    }

    public String getConf_serial() {
      return conf_serial;
    }

    public void setConf_serial(String conf_serial) {
      this.conf_serial = conf_serial;
    }

    public String getConf_startTime() {
      return conf_startTime;
    }

    public void setConf_startTime(String conf_startTime) {
      this.conf_startTime = conf_startTime;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * total is stored apart from rows, and nothing here keeps it equal to rows.size().
   */
  public static class DataObject {
    private int total;
    /**
     * The element type is ConfFileListBean.DataBean, not the DataBean nested in this class.
     */
    private List<ConfFileListBean.DataBean> rows;

    public int getTotal() {
      return total;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public List<ConfFileListBean.DataBean> getRows() {
      return rows;
    }

    public void setRows(List<ConfFileListBean.DataBean> rows) {
      this.rows = rows;
    }
  }
}
