/*
 * Maps the cancellation model onto database columns through annotated getter overrides, so every
 * concrete subclass inherits the same mapping. The XML payloads are kept GZIP-compressed in the
 * superclass fields. The public setters compress, and the public getters, marked transient,
 * decompress. The protected getEnvio, getRetorno and similar accessors expose the raw compressed
 * bytes as LOB columns. Replication support turns the bean into a field map and back through
 * ConverterUtil, and the class tracks a last-change date of its own.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.util.Date;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * As a mapped superclass it has no table of its own, and each entity subclass maps these columns
 * in its own table.
 */
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@MappedSuperclass
public abstract class CancelamentoTO<T extends IDocumento> extends Cancelamento<T> implements IReplicavel {

    private static final long serialVersionUID = 6807277692665045676L;
    private Date dataUltimaAlteracao;

    /**
     * The no-argument constructor is needed by the persistence provider and by the keyed
     * constructor below.
     */
    protected CancelamentoTO() {
        super();
    }

    public CancelamentoTO(String chNFe, Emitente emitente) {
        this();
        setChave(chNFe);
        setEmitente(emitente);
    }

    @Id
    @Column(name = "CHAVE")
    @Basic
    @Override
    public String getChave() {
        return super.getChave();
    }

    @Column(name = "SERIE")
    @Override
    public String getSerie() {
        return super.getSerie();
    }

    @Column(name = "QTDENVEMAIL")
    @Override
    public Integer getTentativasEmail() {
        return super.getTentativasEmail();
    }

    @Override
    @Column(name = "QTDRET")
    public Integer getTentativasRetorno() {
        return super.getTentativasRetorno();
    }

    @Column(name = "DHRECBTO")
    @Basic
    @Override
    public Date getDataRecebimento() {
        return super.getDataRecebimento();
    }

    @Override
    @ManyToOne
    @JoinColumn(name = "CODEMI")
    @Basic
    public EmitenteTO getEmitente() {
        // The cast means a non-EmitenteTO emitter set on the model fails with ClassCastException
        // when read here.
        return (EmitenteTO) super.getEmitente();
    }

    @Override
    @Transient
    @Basic
    public IDocumento getDocumento() {
        return super.getDocumento();
    }

    @Override
    public void setDocumento(IDocumento documento) {
        super.setDocumento(documento);
    }

    @Column(name = "ID")
    @Basic
    @Override
    public String getId() {
        return super.getId();
    }

    @Column(name = "XMOTIVO")
    @Basic
    @Override
    public String getMotivo() {
        return super.getMotivo();
    }

    @Column(name = "NPROT")
    @Basic
    @Override
    public String getProtocolo() {
        return super.getProtocolo();
    }

    /**
     * The setter takes FilaTO so its type matches the mapped getter below.
     */
    public void setFila(FilaTO fila) {
        super.setFila(fila);
    }

    @ManyToOne
    @JoinColumn(name = "CODFIL")
    @Override
    public FilaTO getFila() {
        return (FilaTO) super.getFila();
    }

    @Column(name = "SIGNATURE")
    @Basic
    @Override
    public String getSignature() {
        return super.getSignature();
    }

    @Column(name = "CODSTAT")
    @Basic
    @Override
    public CancelamentoStatus getStatus() {
        return super.getStatus();
    }

    @Column(name = "CSTAT")
    @Basic
    @Override
    public String getStatusSefaz() {
        return super.getStatusSefaz();
    }

    @Column(name = "TPAMB")
    @Basic
    @Override
    public int getTipoAmbiente() {
        return super.getTipoAmbiente();
    }

    @Column(name = "CUF")
    @Basic
    @Override
    public Integer getUf() {
        return super.getUf();
    }

    @Column(name = "VERSAO")
    @Basic
    @Override
    public String getVersao() {
        return super.getVersao();
    }

    @Column(name = "VERAPLIC")
    @Basic
    @Override
    public String getVersaoAplicativo() {
        return super.getVersaoAplicativo();
    }

    /**
     * Callers pass plain XML, and the superclass field then holds the compressed form.
     */
    @Basic
    @Override
    public void setXmlEnvio(byte[] xmlEnvio) {
        super.setXmlEnvio(GZIP.compress(xmlEnvio));
    }

    @Basic
    @Override
    public void setXmlEnvioExtendido(byte[] xmlEnvio) {
        super.setXmlEnvioExtendido(GZIP.compress(xmlEnvio));
    }

    /**
     * This raw setter is used when the provider loads XMLENV. It stores the bytes unchanged,
     * because routing them through setXmlEnvio would compress already-compressed data.
     */
    protected void setEnvio(byte[] data) {
        super.setXmlEnvio(data);
    }

    @Lob
    @Column(name = "XMLENV")
    @Basic
    protected byte[] getEnvio() {
        return super.getXmlEnvio();
    }

    protected void setEnvioExtendido(byte[] data) {
        super.setXmlEnvioExtendido(data);
    }

    protected void setXmlTelnolia(byte[] data) {
        super.setXmlEnvioTelnolia(data);
    }

    /**
     * The Telnolia payload is stored in the XMLNEOGRID column, still compressed.
     */
    @Lob
    @Column(name = "XMLNEOGRID")
    @Basic
    protected byte[] getXmlTelnolia() {
        return super.getXmlEnvioTelnolia();
    }

    @Lob
    @Column(name = "XMLTSS")
    protected byte[] getXmlTotvs() {
        return super.getXmlEnvioTotvs();
    }

    protected void setXmlTotvs(byte[] xmlTotvs) {
        super.setXmlEnvioTotvs(xmlTotvs);
    }

    @Lob
    @Column(name = "XMLENVEXT")
    @Basic
    protected byte[] getEnvioExtendido() {
        return super.getXmlEnvioExtendido();
    }

    /**
     * Reads decompress on every call, so a value set through setXmlEnvioTotvs comes back as the
     * original bytes.
     */
    @Transient
    @Override
    public byte[] getXmlEnvioTotvs() {
        return GZIP.uncompress(super.getXmlEnvioTotvs());
    }

    @Override
    public void setXmlEnvioTotvs(byte[] xmlEnvioTotvs) {
        super.setXmlEnvioTotvs(GZIP.compress(xmlEnvioTotvs));
    }

    @Transient
    @Override
    public byte[] getXmlEnvio() {
        // Transient, so JPA does not map the decompressed view; only getEnvio backs the column.
        return GZIP.uncompress(super.getXmlEnvio());
    }

    @Transient
    @Override
    public byte[] getXmlEnvioExtendido() {
        return GZIP.uncompress(super.getXmlEnvioExtendido());
    }

    @Transient
    @Override
    public byte[] getXmlEnvioTelnolia() {
        return GZIP.uncompress(super.getXmlEnvioTelnolia());
    }

    @Basic
    @Override
    public void setXmlEnvioTelnolia(byte[] xmlEnvioTelnolia) {
        super.setXmlEnvioTelnolia(GZIP.compress(xmlEnvioTelnolia));
    }

    @Override
    public void setXmlRetorno(byte[] xmlRetorno) {
        // Compressed like the send payloads; getRetorno and setRetorno carry the stored XMLRET
        // bytes.
        super.setXmlRetorno(GZIP.compress(xmlRetorno));
    }

    protected void setRetorno(byte[] data) {
        super.setXmlRetorno(data);
    }

    @Transient
    @Override
    public byte[] getXmlRetorno() {
        return GZIP.uncompress(super.getXmlRetorno());
    }

    @Lob
    @Column(name = "XMLRET")
    @Basic
    protected byte[] getRetorno() {
        return super.getXmlRetorno();
    }

    /**
     * Transient because it is a computed map, not a column. ConverterUtil.convert builds it from
     * this bean for replication.
     */
    @Transient
    public Map<String, Object> retornarDadosReplicacao() {
        return ConverterUtil.convert(this);
    }

    public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
        // The inverse of retornarDadosReplicacao: it copies map values back onto this bean's
        // properties.
        ConverterUtil.populate(this, dadosReplicacao);
    }

    /**
     * Unlike the other mapped properties, this date lives in a field of this class, not in the
     * superclass.
     */
    @Column(name = "DT_ALT")
    public Date getDataUltimaAlteracao() {
        return dataUltimaAlteracao;
    }

    @Override
    public void setDataUltimaAlteracao(Date data) {
        this.dataUltimaAlteracao = data;

    }

    public static void registrar() {
        // Registers the shared converter with BeanUtils ConvertUtils for CancelamentoStatus. The
        // registration is static and process-wide, so conversions to that type through
        // ConvertUtils use it once this has been called.
        ConvertUtils.register(ConverterUtil.CONVERTER, CancelamentoStatus.class);
    }

}
