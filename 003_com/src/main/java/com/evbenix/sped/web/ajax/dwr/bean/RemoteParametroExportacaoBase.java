/*
 * Groups a list of Integer codes with nine boolean switches, all exposed to DWR so a browser call
 * can send them to the server in one object. The accessors are plain field reads and writes.
 * Nothing here checks that the list is non-empty or that any switch is on, so any such rule
 * belongs to the code that receives the object.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.util.List;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteParametroExportacaoBase {

	/**
	 * The setter stores the caller's list reference itself and the getter hands back that same
	 * reference, so later changes to the list show through; it may be null or hold duplicates,
	 * since nothing here filters it.
	 */
	@RemoteProperty
	private List<Integer> emitentes;

	/**
	 * Primitive booleans default to false, so a switch left unset reads as off rather than null;
	 * the getters use the is-prefix that JavaBean naming expects for boolean properties.
	 */
	@RemoteProperty private boolean exportarEmitente;
	@RemoteProperty	private boolean exportarDocSaida;
	@RemoteProperty	private boolean exportarDocEntrada;
	@RemoteProperty	private boolean exportarCancelamento;
	@RemoteProperty	private boolean exportarInutilizacao;
	@RemoteProperty	private boolean exportarUsuario;
	@RemoteProperty	private boolean exportarPortalB2B;
	@RemoteProperty private boolean exportarGuardian;
	@RemoteProperty private boolean exportarDadoExtendidoDocSaida;
	
	public List<Integer> getEmitentes() {
		return emitentes;
	}
	public void setEmitentes(List<Integer> emitentes) {
		this.emitentes = emitentes;
	}

	public boolean isExportarEmitente() {
		return exportarEmitente;
	}
	public void setExportarEmitente(boolean exportarEmitente) {
		this.exportarEmitente = exportarEmitente;
	}
	public boolean isExportarDocSaida() {
		return exportarDocSaida;
	}
	public void setExportarDocSaida(boolean exportarDocSaida) {
		this.exportarDocSaida = exportarDocSaida;
	}
	public boolean isExportarDocEntrada() {
		return exportarDocEntrada;
	}
	public void setExportarDocEntrada(boolean exportarDocEntrada) {
		this.exportarDocEntrada = exportarDocEntrada;
	}
	public boolean isExportarCancelamento() {
		return exportarCancelamento;
	}
	public void setExportarCancelamento(boolean exportarCancelamento) {
		this.exportarCancelamento = exportarCancelamento;
	}
	public boolean isExportarInutilizacao() {
		return exportarInutilizacao;
	}
	public void setExportarInutilizacao(boolean exportarInutilizacao) {
		this.exportarInutilizacao = exportarInutilizacao;
	}
	public boolean isExportarUsuario() {
		return exportarUsuario;
	}
	public void setExportarUsuario(boolean exportarUsuario) {
		this.exportarUsuario = exportarUsuario;
	}
	public boolean isExportarPortalB2B() {
		return exportarPortalB2B;
	}
	public void setExportarPortalB2B(boolean exportarPortalB2B) {
		this.exportarPortalB2B = exportarPortalB2B;
	}
	public boolean isExportarGuardian() {
		return exportarGuardian;
	}
	public void setExportarGuardian(boolean exportarGuardian) {
		this.exportarGuardian = exportarGuardian;
	}
	public boolean isExportarDadoExtendidoDocSaida() {
		return exportarDadoExtendidoDocSaida;
	}
	public void setExportarDadoExtendidoDocSaida(boolean exportarDadoExtendidoDocSaida) {
		this.exportarDadoExtendidoDocSaida = exportarDadoExtendidoDocSaida;
	}
}
