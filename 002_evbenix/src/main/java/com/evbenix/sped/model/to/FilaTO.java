/*
 * Maps a processing queue's settings onto its table by overriding inherited getters with column
 * annotations. Boolean options are stored as 'S'/'N' characters through protected or public char
 * accessors that convert to and from the superclass booleans. A BeanUtils converter, installed by
 * registrar, turns a queue code given as a string into the loaded Fila through the DAO factory.
 * The class also provides a map-based replication round trip through ConverterUtil and a key map
 * holding only the code.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IRemovivel;
import com.evbenix.sped.report.dotmatrix.PrinterType;
import com.evbenix.sped.util.ConverterUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.log4j.Logger;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
public abstract class FilaTO extends Fila implements IRemovivel {
	
	private static final long serialVersionUID = 3038449375846350949L;
	private static final Logger LOGGER = Logger.getLogger(FilaTO.class);
	/**
	 * Single shared converter instance; registrar installs it for both Fila and FilaTO.
	 */
	private static final Converter CONVERTER = new FilaTOConverter();
	
	private Date dataUltimaAlteracao;
	
	@Override
	@Id
	@Column(name="CODFIL")
	public Integer getCodigo() {
		return super.getCodigo();
	}
	
	@Override
	@Column(name="NOMFIL")
	public String getNome() {
		return super.getNome();
	}
	
	@Override
	@Column(name="PSTINT")
	public String getDiretorio() {
		return super.getDiretorio();
	}
	
	@Override
	@Column(name="IMPNOR")
	public String getImpressoraNormal() {
		return super.getImpressoraNormal();
	}
	
	@Override
	@Column(name="IMPCON")
	public String getImpressoraContingencia() {
		return super.getImpressoraContingencia();
	}
	
	@Override
	@Column(name="IMPDOCAUX")
	public String getImpressoraDocumentoAuxiliar() {
		return super.getImpressoraDocumentoAuxiliar();
	}
	
	/**
	 * 'S' when the flag is true, otherwise 'N'; the setter below treats only 'S' as true.
	 */
	@Column(name="PREIMP")
	protected char getPreImpressao() {
		return isPreImpressao() ? 'S' : 'N';
	}
	
	@Column(name="PREIMP")
	protected void setPreImpressao(char preImpressao){
		setPreImpressao( (preImpressao == 'S') ? true : false);
	}
	
	@Column(name="CONAUT")
	protected char getContingenciaAutomatica() {
		return super.isContingenciaAutomatica() ? 'S' : 'N';
	}
	
	/**
	 * Takes a Character, which is unboxed for the comparison, so a null argument throws
	 * NullPointerException; only 'S' gives true.
	 */
	protected void setContingenciaAutomatica(Character contigenciaAutomatica){
		setContingenciaAutomatica( (contigenciaAutomatica == 'S') ? true : false);
	}
	
	@Column(name="IMPAUT")
	protected char getImpressaoAutomatica() {
		return super.isImpressaoAutomatica() ? 'S' : 'N';
	}
	
	/**
	 * Only 'S' sets the flag; every other character clears it.
	 */
	protected void setImpressaoAutomatica(char impressaoAutomatica){
		super.setImpressaoAutomatica( (impressaoAutomatica == 'S') ? true : false);
	}
	
	@Column(name="ATIVA")
	protected char getAtiva() {
		return super.isAtiva() ? 'S' : 'N';
	}

	/**
	 * Any character other than 'S', such as 'N' or a blank, deactivates the queue.
	 */
	public void setAtiva(char ativa){
		super.setAtiva( (ativa == 'S') ? true : false);
	}
	
	@Column(name="IMPDOCEMLOTE")
	protected char getImpressaoDocumentoEmLote() {
		return super.isImpressaoDocumentoEmLote() ? 'S' : 'N';
	}
	
	public void setImpressaoDocumentoEmLote(char impressaoDocumentoEmLote){
		super.setImpressaoDocumentoEmLote( (impressaoDocumentoEmLote == 'S') ? true : false);
	}
	

	/**
	 * Transient so the replication map is not mapped as a property.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}
	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}
	public void setDataUltimaAlteracao(Date data) {
		dataUltimaAlteracao = data;
	}
	
	/**
	 * Registers the converter globally in BeanUtils for both the base and mapped types;
	 * conversions to these types use the DAO lookup only after this call.
	 */
	public static void registrar() {
		ConvertUtils.register(CONVERTER, Fila.class);
		ConvertUtils.register(CONVERTER, FilaTO.class);
	}

	public Map<String, Object> retornarChave() {
		// Immutable one-entry map; the code is boxed to Object so it fits the map's value type.
		return Collections.singletonMap("codigo", (Object) getCodigo());
	}
	
	@Column(name="IMPREMOTA")
	public Character getImpressaoRemota(){
		return super.isImpressaoRemota() ? 'S' : 'N';
	}

	public void setImpressaoRemota(Character remota) {
		// Null or any character other than 'S' gives false, so an unset column reads as disabled.
		super.setImpressaoRemota((remota != null && remota.charValue() == 'S') ? true : false);
	}
	
	@Column(name="CAPREMOTA")
	public Character getCapturaRemota(){
		return super.isCapturaRemota() ? 'S' : 'N';
	}

	public void setCapturaRemota(Character capturaRemota) {
		super.setCapturaRemota((capturaRemota != null && capturaRemota.charValue() == 'S') ? true : false);
	}
	
	@Column(name="RETREMOTO")
	public Character getRetornoRemoto(){
		return super.isRetornoRemoto() ? 'S' : 'N';
	}

	public void setRetornoRemoto(Character retornoRemoto) {
		super.setRetornoRemoto((retornoRemoto != null && retornoRemoto.charValue() == 'S') ? true : false);
	}
	
	@Override
 	public void setTpImpressoraNormal(PrinterType printerType) {
		super.setTpImpressoraNormal(printerType);
	}
	
	@Override
	@Column(name="TPIMPNOR")
	public PrinterType getTpImpressoraNormal() {
		return super.getTpImpressoraNormal();
	}
	
	@Override
	public void setTpImpressoraContingencia(PrinterType printerType) {
		super.setTpImpressoraContingencia(printerType);
	}
	
	@Override
	@Column(name="TPIMPCON")
	public PrinterType getTpImpressoraContingencia() {
		return super.getTpImpressoraContingencia();
	}
	
	@Override
	@Column(name="DIRREPNOR") 
	public String getModeloNormal() {
		return super.getModeloNormal();
	}
	
	@Override
	public void setModeloNormal(String modeloNormal) {
		super.setModeloNormal(modeloNormal);
	}
	
	@Override
	@Column(name="DIRREPCON")
	public String getModeloContingencia() {
		return super.getModeloContingencia();
	}
	
	@Override
	public void setModeloContingencia(String modeloContingencia) {
		super.setModeloContingencia(modeloContingencia);
	}
	
	
	@Override
	@Column(name="VIASNOR") 
	public Integer getViasNormal() {
		return super.getViasNormal();
	}
	
	@Override
	public void setViasNormal(Integer viasNormal) {
		super.setViasNormal(viasNormal);
	}
	
	@Override
	@Column(name="VIASCON")
	public Integer getViasContingencia() {
		return super.getViasContingencia();
	}
	
	@Override
	@Column(name="VIASDOCAUX")
	public Integer getViasDocumentoAuxiliar() {
		return super.getViasDocumentoAuxiliar();
	}
	
	@Override
	public void setViasContingencia(Integer viasContingencia) {
		super.setViasContingencia(viasContingencia);
	}
	
	@Override
	@Enumerated
	@Column(name="MODIMPAUTEVEN")
	public PrintMode getModoImpressaoAutoEventos() {
		return super.getModoImpressaoAutoEventos();
	}
	
	@Column(name="IMPAUTEVEN")
	public Character getImpressaoAutomaticaEventos() {
		return super.isImpressaoAutomaticaEventos() ? 'S' : 'N';
	}
	
	/**
	 * Null or any value other than 'S' turns automatic event printing off.
	 */
	public void setImpressaoAutomaticaEventos(Character impressaoAutomaticaEventos) {
		super.setImpressaoAutomaticaEventos( (impressaoAutomaticaEventos != null && impressaoAutomaticaEventos.charValue() == 'S') ? true : false);
	}
	
	
	/**
	 * Resolves a queue code to its entity: for Fila or FilaTO it casts the value to String, parses
	 * it and loads the queue, so "12" becomes getFila(12). Any exception, including a non-numeric
	 * string or a non-String value, is logged and null is returned. Requests for any other target
	 * class also return null.
	 */
	private static class FilaTOConverter implements Converter {
		@SuppressWarnings("rawtypes")
		public Object convert(Class clazz, Object object) {
			if(clazz.equals(Fila.class) || clazz.equals(FilaTO.class)) {
				try {
					return AbstractDAOFactory.getFactory().getFilaDAO().getFila(Integer.valueOf((String) object));
				} catch (NumberFormatException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (SQLException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			return null;
		}
	}

	
	
}
