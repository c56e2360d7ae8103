/*
 * Manages processing queues: create, save, update and delete, lookups by code, filtered and paged
 * listings with matching counts, and selections of active, available, remote or per-directory
 * queues.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Fila;

import java.sql.SQLException;
import java.util.List;

public interface FilaDAO {

    public void atualizar(Fila fila) throws SQLException;

    /**
     * Returns a new unsaved Fila, to be stored with persistir.
     */
    public Fila criar();

    public void remover(Fila fila) throws SQLException;

    /**
     * filtro and diretorio narrow the rows, and ofset and limite page them.
     * retornarQuantidadeFilas(filtro, diretorio) counts the same rows.
     */
    public List<Fila> retornarFilas(String filtro, String diretorio, Integer ofset, Integer limite) throws SQLException;

    public List<Fila> retornarFilas() throws SQLException;

    /**
     * Adds a queue code to the count filters. retornarFilas(codigo, ...) is its paged listing.
     */
    public long retornarQuantidadeFilas(Integer codigo, String filtro, String diretorio) throws SQLException;

    public long retornarQuantidadeFilas(String filtro, String diretorio) throws SQLException;

    public List<Fila> retornarFilas(Integer codigo, String filtro, String diretorio, Integer ofset, Integer limite) throws SQLException;

    public List<Fila> retornarFilasAtivas() throws SQLException;

    /**
     * retornar and getFila both look up a single queue by an Integer code.
     */
    public Fila retornar(Integer id) throws SQLException;

    public List<Fila> retornarFilasDisponiveis(Integer codigo) throws SQLException;

    public Fila getFila(Integer codigo) throws SQLException;

    public void persistir(Fila fila) throws SQLException;

    /**
     * It is the only query here that does not declare SQLException.
     */
    public List<Fila> retornarFilasRemotas();

    public List<Fila> retornarFilasPorDiretorio(String diretorio) throws SQLException;
}
