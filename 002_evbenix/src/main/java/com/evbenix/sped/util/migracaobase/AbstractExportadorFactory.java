/*
 * Builds one exporter per kind of migrated data and returns each behind the shared IExportador
 * interface. The factory is reached through a static slot that setInstance fills and getInstance
 * reads, so a subclass installed there changes what every later caller gets. Most builders forward
 * a status map and an Emitente. Paired plain and "Extendido" builders call the same constructor
 * and differ only in the trailing 0 or 1.
 */
package com.evbenix.sped.util.migracaobase;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorCancelamento;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorConfiguracaoGeral;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorDenegada;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorDocEntrada;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorDocSaida;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorEmitente;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorEvento;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorFila;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorInutilizacao;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorUsuario;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.util.Map;
import java.util.Set;

public class AbstractExportadorFactory 
{
    /**
     * Shared by every caller of getInstance; it holds null until setInstance runs, and a later
     * setInstance call replaces it for all.
     */
    private static AbstractExportadorFactory instance;

    public static void setInstance(AbstractExportadorFactory factory)
    {
        instance = factory;
    }

    public static AbstractExportadorFactory getInstance()
    {
        return instance;
    }

    public IExportador getExportadorEmitente(Emitente emitente)
    {
        return new ExportadorEmitente(emitente);
    }

    public IExportador getExportadorDocSaida(Map<String, String> status, Emitente emitente)
    {
        // Passes 0 as the third argument; getExportadorDocSaidaExtendido passes 1 to the same
        // constructor.
        return new ExportadorDocSaida(status, emitente, 0);
    }

    public IExportador getExportadorDocSaidaExtendido(Map<String, String> status, Emitente emitente)
    {
        return new ExportadorDocSaida(status, emitente, 1);
    }

    public IExportador getExportadorDocEntrada(Map<String, String> status, Emitente emitente)
    {
        // The constructor takes the Emitente first and the status map second, the reverse of this
        // method's parameter order.
        return new ExportadorDocEntrada(emitente, status);
    }

    public IExportador getExportadorCancelamento(Map<String, String> status, Emitente emitente)
    {
        return new ExportadorCancelamento(emitente, status);
    }

    /**
     * Unlike the other builders, this one takes the Emitente before the status map, so callers
     * must keep that order.
     */
    public IExportador getExportadorInutilizacao(Emitente emitente, Map<String, String> status)
    {
        return new ExportadorInutilizacao(emitente, status);
    }

    public IExportador getExportadorFila(Map<String, String> status, Set<Fila> filas)
    {
        // The set of Fila is handed to the exporter as given; no Emitente is involved.
        return new ExportadorFila(status, filas);
    }

    public IExportador getExportadorUsuario(Map<String, String> status)
    {
        return new ExportadorUsuario(status);
    }

    public IExportador getExportadorConfiguracaoGeral(Map<String, String> status)
    {
        return new ExportadorConfiguracaoGeral(status);
    }

    public IExportador getExportadorEvento(Map<String, String> status, Emitente emitente)
    {
        return new ExportadorEvento(status, emitente);
    }

    public IExportador getExportadorDenegada(Map<String, String> status, Emitente emitente)
    {
        // Uses 0 here and 1 in getExportadorDenegadaExtendido; the two are otherwise identical.
        return new ExportadorDenegada(status, emitente, 0);
    }

    public IExportador getExportadorDenegadaExtendido(Map<String, String> status, Emitente emitente)
    {
        return new ExportadorDenegada(status, emitente, 1);
    }
}
